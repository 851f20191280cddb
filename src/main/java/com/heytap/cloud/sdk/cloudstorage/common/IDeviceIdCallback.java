package com.heytap.cloud.sdk.cloudstorage.common;

/**
 * Supplies the device id when it was not set in the options; asked again while it gives none.
 */
public interface IDeviceIdCallback {
    String getDeviceId();
}
