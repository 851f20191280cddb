package com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.image;

/**
 * Loads network images for dynamic views; the host may hand in its own (RapidDynamicuiInfo).
 */
public interface ImageLoaderProxy {
    void loadImage(ImageLoaderOptions options);

    void clearDiskCache();

    void clearMemoryCache();
}
