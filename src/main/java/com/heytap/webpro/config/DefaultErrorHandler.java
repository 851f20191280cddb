/*
 * The default error handler logs load failures and SSL errors at error level and changes nothing
 * else.
 */
package com.heytap.webpro.config;

import android.net.http.SslError;

import com.heytap.basic.utils.log.Logger;
import com.heytap.webpro.jsapi.IJsApiFragment;

/**
 * Logs load and SSL errors.
 */
public class DefaultErrorHandler implements IErrorHandler {
    private static final String TAG = "WebErrorHandler";

    @Override
    public void onReceivedError(IJsApiFragment fragment, int errorCode, String description) {
        Logger.e(TAG, "onReceivedError code=" + errorCode + " description=" + description);
    }

    @Override
    public void onReceivedSslError(IJsApiFragment fragment, SslError error) {
        // The log line depends only on SslError's own toString; the error is not otherwise used.
        Logger.e(TAG, "onReceivedSslError " + error);
    }
}
