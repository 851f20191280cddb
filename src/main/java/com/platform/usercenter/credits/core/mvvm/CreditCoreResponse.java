package com.platform.usercenter.credits.core.mvvm;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Envelope of every credit server answer: success flag, code, message, the data and, on failure,
 * an optional error with its own code and message.
 */
@Keep
public class CreditCoreResponse<T> {
    public boolean success;
    public int code;
    public String message;
    public T data;
    public ErrorResp error;

    public boolean isSuccess() {
        return success;
    }

    public ErrorResp getError() {
        return error;
    }

    @Keep
    public static class ErrorResp {
        public int code;
        public String message;
    }
}
