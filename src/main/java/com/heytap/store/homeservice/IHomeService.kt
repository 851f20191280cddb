/*
 * Declares a router-provided home service. Through it, callers get the home fragment class, set
 * and read the current tab via a fragment reference, and request preloading that reports
 * completion to a callback. It also registers data callbacks and routes H5 share and login
 * requests.
 */
package com.heytap.store.homeservice

import androidx.fragment.app.Fragment
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IHomeService : IProvider {
    /** Home Fragment */
    fun getHomeFragment(): Class<*>
    /** 设置首页Tab位置，返回给首页Fragment*/
    fun setCurrentTabIndex(fragment: Fragment?, position: Int, tabKey: String?)
    /** 获取首页Tab key */
    fun getCurrentTabName(fragment: Fragment?): String?
    /** 首页需要预加载数据，完成后通过回调通知*/
    fun preloadData(callback: IHomePreloadCallback?)

    /** 首页回调设置，用于更新数据 **/
    fun addHomeCallback(callback: IHomeCallback?)
    fun removeHomeCallback(callback: IHomeCallback?)

    /**
     * 处理H5中需要登录、链接分享等
     */
    fun h5Share(fragment: Fragment?, url: String?, showShare: Boolean, data: Any?)
    fun doLogin(fragment: Fragment?, data: Any?, doDefaultAction: Boolean)

    /** 滚动回到首页顶部 */
    fun scrollToTop(frament: Fragment?)
}
