package com.platform.account.net.netrequest.uc;

import androidx.annotation.Keep;

/**
 * Body of an account server answer: success flag, code, message, the data, or an error.
 */
@Keep
public class CoreResponse<T> {
    public boolean success;
    public int code;
    public String message;
    public T data;
    public ErrorResp error;

    public boolean isSuccess() {
        return success;
    }

    @Keep
    public static class ErrorResp {
        public int code;
        public String message;
    }
}
