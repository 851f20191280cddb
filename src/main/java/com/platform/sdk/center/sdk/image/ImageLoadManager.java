package com.platform.sdk.center.sdk.image;

import android.content.Context;

import com.platform.sdk.center.sdk.AcCenterAgent;

/**
 * Loads the account center's images with the loader that the app handed to AcCenterAgent. Before
 * the agent is built, or without a loader, a load fails at once.
 */
public class ImageLoadManager {
    private static final ImageLoadManager INSTANCE = new ImageLoadManager();

    private ImageLoadManager() {
    }

    public static ImageLoadManager getInstance() {
        return INSTANCE;
    }

    /** Loads url as a bitmap and tells callback how it went. */
    public void loadLister(Context context, String url, ImageLoadCallback callback) {
        AcCenterAgent agent = AcCenterAgent.getInstance();
        IImageLoad imageLoad = agent == null ? null : agent.getImageLoadDispatcher();
        if (imageLoad == null) {
            callback.onLoadFailed();
            return;
        }
        imageLoad.loadLister(context, url, callback);
    }
}
