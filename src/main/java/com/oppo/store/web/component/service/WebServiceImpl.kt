/*
 * Router service at /web/webservice backed by WebBrowserFragment. Each method that takes a
 * Fragment narrows it with a conditional cast and does nothing, or returns null, for any other
 * type.
 */
package com.oppo.store.web.component.service

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.helper.WebFragmentCache

/**
 * IWebService 的实现，页面为 WebBrowserFragment。
 */
@Route(path = "/web/webservice")
class WebServiceImpl : IWebService {

    override fun createWebFragment(url: String, isPreLoad: Boolean): Fragment =
        WebBrowserFragment().apply {
            // The URL travels in the arguments bundle under the key "url" for the fragment to
            // read.
            arguments = Bundle().apply { putString("url", url) }
        }

    override fun getCurrentUrl(fragment: Fragment): String? = (fragment as? WebBrowserFragment)?.mReceivedUrl

    override fun updateUrl(fragment: Fragment, url: String) {
        val web = fragment as? WebBrowserFragment ?: return
        // mReceivedUrl is set before the load call, so getCurrentUrl reports the new URL at once.
        web.mReceivedUrl = url
        web.checkLoginBeforeLoadUrl(url, null)
    }

    override fun cachePreViewWeb(key: String, fragment: Fragment) {
        (fragment as? WebBrowserFragment)?.let { WebFragmentCache.addWebBrowserFragment(key, it) }
    }
}
