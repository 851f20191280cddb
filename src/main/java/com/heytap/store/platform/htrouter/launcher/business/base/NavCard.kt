package com.heytap.store.platform.htrouter.launcher.business.base

import com.heytap.store.platform.htrouter.facade.Postcard

/**
 * 拦截器链中传递的路由卡片，即 Postcard。
 */
internal typealias NavCard = Postcard
