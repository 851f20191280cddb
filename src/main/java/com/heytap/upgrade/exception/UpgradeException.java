package com.heytap.upgrade.exception;

/**
 * A failed upgrade check. errorCode 10006 means the server could not be reached; 10000 any other
 * failure.
 */
public class UpgradeException extends Exception {
    public static final int CODE_FAILED = 10000;
    public static final int CODE_NETWORK = 10006;

    private final int errorCode;

    public UpgradeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public UpgradeException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
