/*
 * Immutable result of a permission request, made only through success or error.
 */
package com.platform.usercenter.mcnetwork.safe.permission;

/**
 * The answer to a sensitive permission request.
 */
public class PermissionResponse<T> {
    public final boolean success;
    public final int code;
    public final String message;
    public final T data;

    private PermissionResponse(boolean success, int code, String message, T data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Success carries code 0 and a null message; error carries null data, so read data only after
     * isSuccess.
     */
    public static <T> PermissionResponse<T> success(T data) {
        return new PermissionResponse<>(true, 0, null, data);
    }

    public static <T> PermissionResponse<T> error(int code, String message) {
        return new PermissionResponse<>(false, code, message, null);
    }

    public boolean isSuccess() {
        return success;
    }
}
