package com.platform.usercenter.mws.view.web_client;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.core.WebProWebChromeClient;
import com.platform.usercenter.mws.view.MwsWebExtFragment;

/**
 * Chrome client of the user center's pages: a page's title goes to the toolbar, and a page's
 * request for a new window (target=_blank, window.open) goes to onOpenNewWebView.
 */
public class MwsWebViewChromeClient extends WebProWebChromeClient {

    public MwsWebViewChromeClient(@NonNull MwsWebExtFragment fragment) {
        super(fragment);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        WebProFragment fragment = mFragmentReference.get();
        if (fragment instanceof MwsWebExtFragment && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
            ((MwsWebExtFragment) fragment).setToolbarTitle(title);
        }
    }

    /**
     * The new window is a throw-away web view that only catches the url it is sent to.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView catcher = new WebView(view.getContext());
        catcher.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                onOpenNewWebView(view, request.getUrl().toString());
                webView.destroy();
                return true;
            }
        });
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(catcher);
        resultMsg.sendToTarget();
        return true;
    }

    /**
     * Loads the url in the same web view.
     */
    protected void onOpenNewWebView(WebView view, String url) {
        view.loadUrl(url);
    }
}
