package com.platform.usercenter.mcbasic.mvvm;

import androidx.annotation.Nullable;

import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.Response;

/**
 * The outcome of one retrofit call: the HTTP code and the body, or an error message: the "message"
 * of a JSON error body, else the HTTP status text.
 */
public class ApiResponse<T> {
    public final int code;
    @Nullable
    public final T body;
    @Nullable
    public final String errorMessage;

    public ApiResponse(Throwable error) {
        code = 500;
        body = null;
        errorMessage = error == null ? null : error.getMessage();
    }

    public ApiResponse(Response<T> response) {
        code = response.code();
        if (response.isSuccessful()) {
            body = response.body();
            errorMessage = null;
        } else {
            String message = null;
            if (response.errorBody() != null) {
                try {
                    message = JsonParser.parseString(response.errorBody().string()).getAsJsonObject()
                            .get("message").getAsString();
                } catch (IOException | RuntimeException ignored) {
                    // no JSON object with a message: fall back to the status message
                }
            }
            if (message == null || message.trim().length() == 0) {
                message = response.message();
            }
            errorMessage = message;
            body = null;
        }
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public T getBody() {
        return body;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
