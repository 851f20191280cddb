package com.platform.usercenter.router.interfaces;

import android.content.Context;

/**
 * Opens the app's web pages and instant apps; set on UcRouterAgent by the app.
 */
public interface IRouterService {
    void openWebView(Context context, String url);

    void openInstant(Context context, String url, String scene);

    /** Opens an app-market (oaps) link; a service that opens none leaves this empty. */
    default void openOaps(Context context, String url) {
    }
}
