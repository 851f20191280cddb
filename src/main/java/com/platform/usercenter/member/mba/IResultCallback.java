package com.platform.usercenter.member.mba;

/**
 * Progress of an app recovery: done, failed, or a notice while it goes on (5501: no app market).
 */
public interface IResultCallback {
    void onSuccess();

    void onFail(int errorCode, String message);

    void onLoading(int errorCode, String message);
}
