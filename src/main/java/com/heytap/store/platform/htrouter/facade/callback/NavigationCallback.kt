package com.heytap.store.platform.htrouter.facade.callback

import com.heytap.store.platform.htrouter.facade.Postcard

/**
 * 路由跳转结果
 */
interface NavigationCallback {
    /** 找到了目标 */
    fun onFound(postcard: Postcard?)

    /** 找不到目标 */
    fun onLost(postcard: Postcard?)

    /** 已打开目标 */
    fun onArrival(postcard: Postcard?)

    /** 被拦截器中止 */
    fun onInterrupt(postcard: Postcard?)
}
