/*
 * Lifecycle class found through @AppLike; its onCreate is empty, so module start-up runs no code
 * here.
 */
package com.oppo.store.web.component.applike

import com.heytap.store.platform.applike.annotation.AppLike
import com.heytap.store.platform.applike.template.IAppLike

/**
 * 商城 H5 容器模块的生命周期入口；网页链接由深链命令（ActivityStartUtil.initLinkCommand）打开，这里不需注册路由。
 */
@AppLike
class WebAppLike : IAppLike {
    override fun onCreate() {
    }
}
