/*
 * Extends IProvider so callers can look it up through the router; the Fragment passed to the other
 * three methods is expected to come from createWebFragment.
 */
package com.oppo.store.web.component.service

import androidx.fragment.app.Fragment
import com.heytap.store.platform.htrouter.facade.template.IProvider

/**
 * 商城 H5 容器对其他模块提供的能力：创建（预加载）网页 Fragment、读取与切换其链接、缓存供新页面复用。
 */
interface IWebService : IProvider {
    fun createWebFragment(url: String, isPreLoad: Boolean): Fragment?
    fun getCurrentUrl(fragment: Fragment): String?
    fun updateUrl(fragment: Fragment, url: String)
    fun cachePreViewWeb(key: String, fragment: Fragment)
}
