/*
 * Carries a server reply; its public fields are set by name from the reply body or by the static
 * factories. success builds a successful reply around data, and error builds a failed one.
 */
package com.platform.usercenter.mcbasic.mvvm;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The body the servers answer with: success flag, code, message, data, and an error object.
 */
@Keep
public class CoreResponse<T> {
    public boolean success;
    public int code;
    public String message;
    public T data;
    public ErrorResp error;

    public static <T> CoreResponse<T> success(T data) {
        CoreResponse<T> response = new CoreResponse<>();
        // On success, code stays 0 and message and error stay null.
        response.success = true;
        response.data = data;
        return response;
    }

    public static <T> CoreResponse<T> error(int code, String message) {
        return error(code, message, null);
    }

    public static <T> CoreResponse<T> error(int code, String message, T data) {
        CoreResponse<T> response = new CoreResponse<>();
        response.success = false;
        response.code = code;
        response.message = message;
        response.data = data;
        // The error object repeats code and message, so a reader that checks getError first, such
        // as ProtocolResults.error, gets the same values.
        response.error = new ErrorResp(code, message);
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public ErrorResp getError() {
        return error;
    }

    /** The error part of a response. */
    @Keep
    public static class ErrorResp {
        public int code;
        public String message;

        public ErrorResp() {
        }

        public ErrorResp(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
