/*
 * Adapts WebPro's ILog interface to McLogUtil. Every level method logs under the fixed "WebPro"
 * tag and ignores the caller's tag. Each one appends the first passed throwable to the message
 * text.
 */
package com.platform.usercenter.mws;

import android.text.TextUtils;

import com.heytap.basic.utils.log.ILog;
import com.platform.usercenter.mctools.log.McLogUtil;

public class WebProLogger implements ILog {

    private static final String TAG = "WebPro";

    /**
     * Only the first throwable is used, and with none passed it returns null. String concatenation
     * then appends the text "null", so message "load" with no throwable logs as "loadnull".
     */
    private Throwable getException(Throwable... throwables) {
        if (throwables != null && throwables.length != 0) {
            return throwables[0];
        }
        return null;
    }

    /**
     * Maps a null or empty message to "" so the logged text never begins with "null".
     */
    private String getMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        return msg;
    }

    @Override
    public void d(String tag, String msg, Throwable... throwables) {
        McLogUtil.d(TAG, getMsg(msg) + getException(throwables));
    }

    @Override
    public void e(String tag, String msg, Throwable... throwables) {
        McLogUtil.e(TAG, getMsg(msg) + getException(throwables));
    }

    @Override
    public void i(String tag, String msg, Throwable... throwables) {
        McLogUtil.i(TAG, getMsg(msg) + getException(throwables));
    }

    @Override
    public void v(String tag, String msg, Throwable... throwables) {
        // Verbose messages are written at info level.
        McLogUtil.i(TAG, getMsg(msg) + getException(throwables));
    }

    @Override
    public void w(String tag, String msg, Throwable... throwables) {
        McLogUtil.w(TAG, getMsg(msg) + getException(throwables));
    }
}
