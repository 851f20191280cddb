package com.heytap.webpro.utils;

import android.net.Uri;

/**
 * Read-only view of a url's host, path and query; a null url reads as empty.
 */
public class WebProUrlWrapper {
    private final Uri mUri;

    private WebProUrlWrapper(Uri uri) {
        mUri = uri;
    }

    public static WebProUrlWrapper parse(String url) {
        return new WebProUrlWrapper(Uri.parse(url == null ? "" : url));
    }

    public String getHost() {
        String host = mUri.getHost();
        return host == null ? "" : host;
    }

    public String getPath() {
        String path = mUri.getPath();
        return path == null ? "" : path;
    }

    /**
     * Null when the url has no such parameter or is not hierarchical.
     */
    public String getQueryParameter(String key) {
        if (!mUri.isHierarchical()) {
            return null;
        }
        return mUri.getQueryParameter(key);
    }

    @Override
    public String toString() {
        return mUri.toString();
    }
}
