package com.heytap.cloud.sdk.cloudstorage.common;

/**
 * Takes the SDK's log lines instead of logcat.
 */
public interface ILogCallback {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
