/*
 * Holds one navigation request: the target route path, the link it came from, extras for the
 * started Intent, flags and the starting Context. The with methods write into the bundle and
 * return the same instance, so calls chain. navigation hands the card to the router singleton,
 * which fills in the context and runs the interceptors.
 */
package com.heytap.store.platform.htrouter.facade

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.heytap.store.platform.htrouter.facade.callback.NavigationCallback
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

/**
 * 一次路由跳转的信息：目标路径、原始链接与参数
 */
class Postcard(var path: String?, val uri: Uri? = null) {

    /** 跳转参数，链接的 query 参数也放在这里 */
    val bundle: Bundle = Bundle()

    /** 发起跳转的 Context */
    var context: Context? = null

    /**
     * Added to the started Intent only when non-zero.
     */
    var flags: Int = 0

    fun withInt(key: String, value: Int): Postcard = apply { bundle.putInt(key, value) }

    fun withString(key: String, value: String?): Postcard = apply { bundle.putString(key, value) }

    fun withBoolean(key: String, value: Boolean): Postcard = apply { bundle.putBoolean(key, value) }

    /**
     * A null Bundle leaves the extras unchanged.
     */
    fun with(extras: Bundle?): Postcard = apply { extras?.let { bundle.putAll(it) } }

    @JvmOverloads
    fun navigation(context: Context?, callback: NavigationCallback? = null) {
        HTAliasRouter.getInstance().navigation(this, context, callback)
    }
}
