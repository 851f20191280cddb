package com.heytap.store.base.core.util.deeplink.navigationcallback

/**
 * 深链跳转结果回调，即路由的跳转回调。
 */
typealias NavigationCallback = com.heytap.store.platform.htrouter.facade.callback.NavigationCallback
