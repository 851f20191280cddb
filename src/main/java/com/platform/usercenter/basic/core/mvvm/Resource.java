package com.platform.usercenter.basic.core.mvvm;

import com.platform.usercenter.mcbasic.mvvm.Status;

/**
 * The resource type under its older name; see mcbasic.mvvm.Resource.
 */
public class Resource<T> extends com.platform.usercenter.mcbasic.mvvm.Resource<T> {

    public Resource(Status status, T data, int code, String message) {
        super(status, data, code, message);
    }
}
