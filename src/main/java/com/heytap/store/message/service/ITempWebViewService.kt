/*
 * The class is nullable, so callers must handle a provider that supplies none.
 */
package com.heytap.store.message.service

import com.heytap.store.platform.htrouter.facade.template.IProvider

/**
 * 提供内嵌网页所用 Fragment 的类（没有时用商城的 WebBrowserFragment）。
 */
interface ITempWebViewService : IProvider {
    val webBrowserFragment: Class<*>?
}
