package com.oblefen.ssdk.exception;

/**
 * Thrown when a recognition config can't be loaded or a recognizer can't be set up.
 */
public class DataRecognizedException extends RuntimeException {
    public DataRecognizedException(String message) {
        super(message);
    }
}
