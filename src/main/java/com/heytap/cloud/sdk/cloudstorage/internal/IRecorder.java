package com.heytap.cloud.sdk.cloudstorage.internal;

/**
 * Keeps the progress records of resumable uploads, by key.
 */
public interface IRecorder {
    void set(String key, byte[] data);

    byte[] get(String key);

    void del(String key);

    void delAll();

    /** Drops the records that have expired, also on the server. */
    void checkAllRecord();

    /** Deletes the server's part of an unfinished upload. */
    void removeServerRecord(String fileKey, String fileLocalPath, String publicKey, String accessToken);
}
