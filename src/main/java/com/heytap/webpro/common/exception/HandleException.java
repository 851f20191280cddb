package com.heytap.webpro.common.exception;

/**
 * Thrown when a JS API cannot produce its result; the page gets a failure with the message.
 */
public class HandleException extends RuntimeException {
    public HandleException() {
        super("handle failed");
    }

    public HandleException(String message) {
        super(message);
    }
}
