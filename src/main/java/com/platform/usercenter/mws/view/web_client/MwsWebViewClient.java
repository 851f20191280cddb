/*
 * Routes web view loading events for the user center's pages. Each navigation goes first to the
 * base client; if that does not take it, http and https urls load in place and any other scheme
 * goes to handleDeeplink, which starts an app for it. Requests marked for gray are answered by the
 * cache interceptor instead of the base client. Page start, page finish and main-frame errors go
 * to the owning MwsWebExtFragment, which is looked up again on each event.
 */
package com.platform.usercenter.mws.view.web_client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.core.WebProWebViewClient;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.http.WebViewCacheInterceptorInst;
import com.platform.usercenter.mws.util.gray.UwsWebViewGrayInterceptor;
import com.platform.usercenter.mws.view.MwsWebExtFragment;

/**
 * Web view client of the user center's pages: http(s) loads in place, other schemes go to
 * handleDeeplink, gray pages are fetched with the gray parameter, and the fragment hears of page
 * start, finish and main-frame errors.
 */
public class MwsWebViewClient extends WebProWebViewClient {
    private static final String TAG = "MwsWebViewClient";

    public MwsWebViewClient(@NonNull MwsWebExtFragment fragment) {
        super(fragment);
    }

    /**
     * Null when the reference holds no fragment or holds one that is not an MwsWebExtFragment, so
     * each callback checks before forwarding.
     */
    @Nullable
    private MwsWebExtFragment getFragment() {
        WebProFragment fragment = mFragmentReference.get();
        return fragment instanceof MwsWebExtFragment ? (MwsWebExtFragment) fragment : null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return handleDeeplink(view, url, uri);
    }

    /**
     * Opens a non-web link with the app that handles it; true means the web view must not load it.
     */
    protected boolean handleDeeplink(WebView view, @Nullable String url, Uri uri) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Any component or selector written into the link is cleared, so the system resolves
            // the intent from its action, data and categories.
            intent.setComponent(null);
            intent.setSelector(null);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG, "handleDeeplink failed: " + e.getMessage());
        }
        // Returns true even when parsing or starting failed, since the failure is only logged, so
        // the web view never tries to load a non-web scheme itself.
        return true;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (UwsWebViewGrayInterceptor.needAppendGray(request)) {
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MwsWebExtFragment fragment = getFragment();
        if (fragment != null) {
            fragment.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(@NonNull WebView view, @NonNull String url) {
        super.onPageFinished(view, url);
        MwsWebExtFragment fragment = getFragment();
        if (fragment != null) {
            fragment.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        MwsWebExtFragment fragment = getFragment();
        // Only main-frame failures reach the fragment, so a failed image or script on the page
        // does not report a page error.
        if (fragment != null && request.isForMainFrame()) {
            fragment.onPageError(error.getErrorCode());
        }
    }
}
