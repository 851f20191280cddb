/*
 * Registered as an app-like module, it adds both home deep-link aliases to the shared
 * HTAliasRouter instance in onCreate. Both point at SDK_HOME_PATH, and they exist only once this
 * module's onCreate has run.
 */
package com.heytap.store.splash.common.applike

import com.heytap.store.platform.applike.annotation.AppLike
import com.heytap.store.platform.applike.template.IAppLike
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.splash.common.SDK_HOME_DP
import com.heytap.store.splash.common.SDK_HOME_HEY_TAP_DP
import com.heytap.store.splash.common.SDK_HOME_PATH

/**
 * 商城 SDK 首页模块：两个首页深链都打开 SDK 首页。
 */
@AppLike
class SDKHomeApplike : IAppLike {
    override fun onCreate() {
        HTAliasRouter.getInstance().addRouteAliasPair(SDK_HOME_DP, SDK_HOME_PATH)
        HTAliasRouter.getInstance().addRouteAliasPair(SDK_HOME_HEY_TAP_DP, SDK_HOME_PATH)
    }
}
