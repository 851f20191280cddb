package com.heytap.cloud.sdk.cloudstorage.common;

/**
 * Told of an upload's progress, from 0 to 1.
 */
public interface IProgressCallback {
    void onProgress(String filePath, double percent);
}
