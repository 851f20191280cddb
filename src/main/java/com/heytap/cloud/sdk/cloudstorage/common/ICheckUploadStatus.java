package com.heytap.cloud.sdk.cloudstorage.common;

/**
 * Asked before each upload step whether the upload may go on.
 */
public interface ICheckUploadStatus {
    boolean onCheckUploadStatus();
}
