/*
 * Both values live in one process-wide object, shared by every page until the process ends.
 */
package com.oppo.store.web.util

/**
 * 记录 H5 跳出到外部深链前的页面链接，回到商城时据此决定是否恢复该页面。
 */
object H5DeepLinkResumeUtil {

    private var orinUrl: String? = null
    private var needToResumed = false

    @JvmStatic
    fun getOrinUrl(): String? = orinUrl

    @JvmStatic
    fun setNeedToResumed(need: Boolean) {
        needToResumed = need
    }
}
