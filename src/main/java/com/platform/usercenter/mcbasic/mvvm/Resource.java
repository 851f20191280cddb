/*
 * Immutable value holding a Status, the data, and a code and message that only the error factory
 * sets; success and loading use code 0 and a null message. Value equality lets
 * NetworkBoundResource skip a Resource equal to the current one.
 */
package com.platform.usercenter.mcbasic.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A value loaded by a repository with its state: loading, success, or error with a code and a
 * message.
 */
public class Resource<T> {
    @NonNull
    public final Status status;
    public final int code;
    @Nullable
    public final String message;
    @Nullable
    public final T data;

    public Resource(@NonNull Status status, @Nullable T data, int code, @Nullable String message) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, 0, null);
    }

    public static <T> Resource<T> error(int code, String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, code, msg);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, 0, null);
    }

    /**
     * These helpers take a Status, not a Resource, so callers pass resource.status.
     */
    public static boolean isSuccessed(Status status) {
        return status == Status.SUCCESS;
    }

    public static boolean isError(Status status) {
        return status == Status.ERROR;
    }

    public static boolean isLoading(Status status) {
        return status == Status.LOADING;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a plain Resource.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Resource<?> resource = (Resource<?>) o;
        // Data is compared with equals, so two loads that return equal but distinct objects count
        // as the same value.
        return status == resource.status && code == resource.code
                && Objects.equals(message, resource.message) && Objects.equals(data, resource.data);
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        // Combines the same four fields as equals with the multiplier 31, so equal resources
        // always get equal hash codes.
        result = 31 * result + code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }
}
