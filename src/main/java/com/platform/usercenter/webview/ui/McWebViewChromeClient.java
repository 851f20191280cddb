/*
 * Chrome client that sends the page's new-window requests to the provider routed at
 * "/memberWebview/provider", which opens them in the VIP web fragment. When that route yields no
 * provider, it falls back to the superclass behaviour.
 */
package com.platform.usercenter.webview.ui;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.mws.view.MwsWebExtFragment;
import com.platform.usercenter.mws.view.web_client.MwsWebViewChromeClient;

import router.RouterCenter;

public class McWebViewChromeClient extends MwsWebViewChromeClient {


    public McWebViewChromeClient(@NonNull MwsWebExtFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onOpenNewWebView(WebView view, String url) {
        // Looked up on every request; the cast assumes the route resolves to an IWebViewProvider.
        IWebViewProvider iProvider = (IWebViewProvider) RouterCenter.getInstance().build("/memberWebview/provider").navigation();
        if (iProvider == null) {
            super.onOpenNewWebView(view, url);
            return;
        }
        // The boolean result is ignored, so a failed start does not fall back to the superclass.
        iProvider.startVipFragment(view.getContext(), url);
    }
}
