/*
 * Adapts CrashCatchWebView's scroll callback to ScrollDelegate, passing the t value as
 * scrollChangeUi's y argument and ignoring l.
 */
package com.oppo.store.web.delegate

import android.webkit.WebView
import com.oppo.store.web.widget.CrashCatchWebView

class ScrollWebViewCallback(private val scrollDelegate: ScrollDelegate,private val webView: WebView) :
    CrashCatchWebView.OnScrollChangedCallback {

    override fun onScroll(l: Int, t: Int) {
        scrollDelegate.scrollChangeUi(webView,t)
    }
}
