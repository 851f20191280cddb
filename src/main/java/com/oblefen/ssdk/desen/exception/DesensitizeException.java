package com.oblefen.ssdk.desen.exception;

/**
 * Thrown when a replace method (mask, encode) fails.
 */
public class DesensitizeException extends RuntimeException {
    public DesensitizeException(String message) {
        super(message);
    }
}
