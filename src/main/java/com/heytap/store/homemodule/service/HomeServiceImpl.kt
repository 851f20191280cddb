/*
 * Exposes the home module to the host through IHomeService, registered under a router path. Calls
 * that take a Fragment act only when it is a HomeRootFragment (scrollToTop: an IFragmentAction)
 * and otherwise do nothing. Preloading and callback registration go to the shared HomeMainModel
 * and HomeCallbackManager, with no fragment involved.
 */
package com.heytap.store.homemodule.service

import androidx.fragment.app.Fragment
import com.heytap.store.homemodule.HomeRootFragment
import com.heytap.store.homemodule.callback.HomeCallbackManager
import com.heytap.store.homemodule.model.HomeMainModel
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.homeservice.IHomeCallback
import com.heytap.store.homeservice.IHomePreloadCallback
import com.heytap.store.homeservice.IHomeService
import com.heytap.store.platform.htrouter.facade.annotations.Route

/**
 * The home module's service: names the home page fragment and passes the host's requests to it.
 */
@Route(path = "/homecomponent/homeservice")
class HomeServiceImpl : IHomeService {

    override fun getHomeFragment(): Class<*> = HomeRootFragment::class.java

    /**
     * The request goes through the fragment's DeepLinkHelper, so it opens the tab at once if the
     * tabs are loaded, or waits until they are; tabKey, when it matches a tab's link or name,
     * takes precedence over position.
     */
    override fun setCurrentTabIndex(fragment: Fragment?, position: Int, tabKey: String?) {
        (fragment as? HomeRootFragment)?.deepLinkHelper?.setPendingDeepLink(position, tabKey)
    }

    /**
     * Gives null for a fragment that is not the home root.
     */
    override fun getCurrentTabName(fragment: Fragment?): String? =
        (fragment as? HomeRootFragment)?.getCurrentTabName()

    override fun preloadData(callback: IHomePreloadCallback?) {
        // Passing preload = true hands results to the preload callback instead of a page.
        HomeMainModel.getRecommendData(null, callback, preload = true)
    }

    override fun addHomeCallback(callback: IHomeCallback?) {
        HomeCallbackManager.addCallback(callback)
    }

    override fun removeHomeCallback(callback: IHomeCallback?) {
        HomeCallbackManager.removeCallback(callback)
    }

    /**
     * Null data stops the call before sharing, while a null url is passed on as an empty string.
     */
    override fun h5Share(fragment: Fragment?, url: String?, showShare: Boolean, data: Any?) {
        (fragment as? HomeRootFragment)?.h5Share(url ?: "", showShare, data ?: return)
    }

    /**
     * Null data skips the login request entirely.
     */
    override fun doLogin(fragment: Fragment?, data: Any?, doDefaultAction: Boolean) {
        (fragment as? HomeRootFragment)?.doLogin(data ?: return, doDefaultAction)
    }

    /**
     * Any fragment implementing IFragmentAction is accepted here, not only the home root.
     */
    override fun scrollToTop(frament: Fragment?) {
        (frament as? IFragmentAction)?.scrollToTop()
    }
}
