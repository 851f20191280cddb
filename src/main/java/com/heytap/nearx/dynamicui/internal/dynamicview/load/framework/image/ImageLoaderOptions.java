/*
 * Holds one image request: the URL to load and the callback to tell. NetworkImageLoaderWrapper
 * reads both, and with a null callback it tells no one.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.image;

/**
 * What to load and whom to tell.
 */
public class ImageLoaderOptions {
    private final String url;
    private final RapidImageLoader.IResultCallback callBack;

    public ImageLoaderOptions(String url, RapidImageLoader.IResultCallback callBack) {
        this.url = url;
        this.callBack = callBack;
    }

    public String getUrl() {
        return url;
    }

    public RapidImageLoader.IResultCallback getCallBack() {
        return callBack;
    }
}
