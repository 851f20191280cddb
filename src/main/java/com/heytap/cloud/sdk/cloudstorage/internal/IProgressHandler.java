package com.heytap.cloud.sdk.cloudstorage.internal;

/**
 * Told how many bytes of a request body have been written.
 */
public interface IProgressHandler {
    void onProgress(long written, long total);
}
