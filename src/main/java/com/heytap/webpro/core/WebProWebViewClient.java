/*
 * A WebView client that sends navigations to WebProManager's url interceptor and answers GET
 * requests from WebProPreloadManager when one exists. It also reports page starts to that manager
 * and passes main-frame errors and every SSL error to the error handler. The fragment is held
 * weakly, so once it is gone navigations load normally and errors go unreported.
 */
package com.heytap.webpro.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.heytap.webpro.WebProManager;
import com.heytap.webpro.preload.api.WebProPreloadManager;

import java.lang.ref.WeakReference;

/**
 * Lets the app's url interceptors take navigations, serves preloaded requests and tells the app's
 * error handlers about main-frame errors. SSL errors cancel the load.
 */
public class WebProWebViewClient extends WebViewClient {
    protected final WeakReference<WebProFragment> mFragmentReference;

    public WebProWebViewClient(@NonNull WebProFragment fragment) {
        mFragmentReference = new WeakReference<>(fragment);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request overload funnels into the string overload, so both share one interception
        // path.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebProFragment fragment = mFragmentReference.get();
        // True keeps the WebView from loading the url; once the fragment is gone this is always
        // false.
        return fragment != null && WebProManager.getUrlInterceptor().intercept(fragment, Uri.parse(url));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebProPreloadManager preload = WebProPreloadManager.getInstance();
        if (preload != null && "GET".equalsIgnoreCase(request.getMethod())) {
            // Only GET requests are offered to the preload cache; a null answer lets the WebView
            // fetch normally.
            return preload.intercept(request.getUrl().toString());
        }
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebProPreloadManager preload = WebProPreloadManager.getInstance();
        if (preload != null) {
            preload.onPageStart(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        WebProFragment fragment = mFragmentReference.get();
        // Failures of sub-resources such as images are not reported, only those of the main frame.
        if (fragment != null && request.isForMainFrame()) {
            WebProManager.getErrorHandler().onReceivedError(fragment, error.getErrorCode(),
                    String.valueOf(error.getDescription()));
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled before anyone is notified, so the page never loads over a bad
        // certificate whatever the error handler does.
        handler.cancel();
        WebProFragment fragment = mFragmentReference.get();
        if (fragment != null) {
            WebProManager.getErrorHandler().onReceivedSslError(fragment, error);
        }
    }
}
