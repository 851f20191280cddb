/*
 * Acts on the link in its intent data and finishes on every path, showing nothing of its own. The
 * finishTopWebview link closes the top activity only when that is a WebBrowserActivity; any other
 * non-empty link goes to DeeplinkHelper, and a null or empty link only finishes.
 */
package com.heytap.store.sdk

import android.app.Activity
import android.os.Bundle
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.oppo.store.web.WebBrowserActivity

/**
 * 宿主通过它把深链交给商城：finishTopWebview 关闭最上层的商城网页（如支付完成后），其他链接按商城深链打开。
 */
class DeepLinkInterpreterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate registers this activity as the top one.
        val top = ActivityCollectionManager.getInstance().getTopActivity()
        super.onCreate(savedInstanceState)
        val link = intent?.data?.toString()
        if (link == FINISH_TOP_WEBVIEW) {
            if (top is WebBrowserActivity) top.finish()
        } else if (!link.isNullOrEmpty()) {
            DeeplinkHelper.navigation(this, link)
        }
        finish()
    }

    companion object {
        const val FINISH_TOP_WEBVIEW = "finishTopWebview"
    }
}
