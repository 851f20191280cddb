package com.heytap.cloud.sdk.cloudstorage.common;

/**
 * A misuse of the cloud storage SDK, such as init without a device id.
 */
public class OCloudSDKException extends RuntimeException {
    public OCloudSDKException(String message) {
        super(message);
    }
}
