package com.heytap.webpro.config;

import android.net.http.SslError;

import com.heytap.webpro.jsapi.IJsApiFragment;

/**
 * Told about load and SSL errors of the main frame of a WebProFragment.
 */
public interface IErrorHandler {
    void onReceivedError(IJsApiFragment fragment, int errorCode, String description);

    void onReceivedSslError(IJsApiFragment fragment, SslError error);
}
