package com.platform.usercenter.basic.core.mvvm;

/**
 * The resource states under their older name; the values are those of mcbasic.mvvm.Status.
 */
public final class Status {
    public static final com.platform.usercenter.mcbasic.mvvm.Status SUCCESS = com.platform.usercenter.mcbasic.mvvm.Status.SUCCESS;
    public static final com.platform.usercenter.mcbasic.mvvm.Status ERROR = com.platform.usercenter.mcbasic.mvvm.Status.ERROR;
    public static final com.platform.usercenter.mcbasic.mvvm.Status LOADING = com.platform.usercenter.mcbasic.mvvm.Status.LOADING;

    private Status() {
    }
}
