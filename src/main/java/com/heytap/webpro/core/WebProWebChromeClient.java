/*
 * Forwards every console message of the page to WebProManager's console messager and reports each
 * one as handled.
 */
package com.heytap.webpro.core;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;

import com.heytap.webpro.WebProManager;

import java.lang.ref.WeakReference;

/**
 * Passes the page's console to the app's console messagers.
 */
public class WebProWebChromeClient extends WebChromeClient {
    protected final WeakReference<WebProFragment> mFragmentReference;

    public WebProWebChromeClient(@NonNull WebProFragment fragment) {
        mFragmentReference = new WeakReference<>(fragment);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        WebProManager.getConsoleMessager().output(consoleMessage);
        // Returning true tells the WebView the message was handled, so it does not log it by
        // default as well.
        return true;
    }
}
