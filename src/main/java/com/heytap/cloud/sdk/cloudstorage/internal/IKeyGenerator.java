package com.heytap.cloud.sdk.cloudstorage.internal;

/**
 * Makes the key under which an upload's progress record is kept.
 */
public interface IKeyGenerator {
    String gen(String deviceId, String filePath);
}
