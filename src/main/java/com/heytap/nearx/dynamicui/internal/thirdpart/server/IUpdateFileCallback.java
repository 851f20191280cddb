package com.heytap.nearx.dynamicui.internal.thirdpart.server;

/**
 * Told whether a description file delivered by the cloud config was taken into use.
 */
public interface IUpdateFileCallback {
    void FileUpdateResult(boolean result);
}
