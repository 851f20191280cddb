package com.platform.usercenter.basic.core.mvvm;

import com.platform.usercenter.mcbasic.mvvm.Status;

/**
 * The resource type under its older name; see mcbasic.mvvm.Resource.
 */
public class Resource<T> extends com.platform.usercenter.mcbasic.mvvm.Resource<T> {

    public Resource(Status status, int code, String message, T data) {
        super(status, code, message, data);
    }
}
