package com.heytap.webpro.common.exception;

/**
 * Thrown when the page called a JS API with a missing or invalid parameter.
 */
public class ParamException extends RuntimeException {
    public ParamException() {
        super("invalid param");
    }

    public ParamException(String message) {
        super(message);
    }
}
