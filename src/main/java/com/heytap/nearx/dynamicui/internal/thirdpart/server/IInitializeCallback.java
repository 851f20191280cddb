package com.heytap.nearx.dynamicui.internal.thirdpart.server;

/**
 * Told once RapidManager.init has set the engine up.
 */
public interface IInitializeCallback {
    void onFinish();
}
