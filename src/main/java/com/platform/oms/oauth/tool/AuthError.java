/*
 * Each constant pairs a numeric code, kept as a string, with a fixed English message; both are set
 * once by the constructor and read back through the two getters.
 */
package com.platform.oms.oauth.tool;

/**
 * Outcomes of an authorization, as sent back to the asking app.
 */
public enum AuthError {
    /**
     * Only success uses code "0"; every failure uses a code in the 3001 to 3004 range.
     */
    ERROR_AUTH_SUCESS("0", "success"),
    ERROR_AUTH_REFUSEE("3001", "user refused the authorization"),
    ERROR_AUTH_NETWORK("3002", "network error"),
    ERROR_AUTH_EMPTY_OPERATERESULT("3003", "empty authorization result"),
    ERROR_AUTH_CANCEL("3004", "user canceled");

    private final String mErrorCode;
    private final String mErrorMessage;

    AuthError(String errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
