/*
 * Creates the web browser fragment by reflection: its class comes from the ITempWebViewService
 * found through HTAliasRouter, or from a fixed class name when no class is available.
 */
package com.heytap.store.product.productdetail.utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.heytap.store.message.service.ITempWebViewService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

fun Context.getWebBrowserFragment(): Fragment? {
    // A null service or a null class falls back to the fixed name below.
    var clazz: Class<*>? = getService<ITempWebViewService>()?.webBrowserFragment
    var fragment: Fragment? = null
    try {
        // Loaded with this context's class loader and built through its public no-argument
        // constructor.
        fragment = (FragmentFactory.loadFragmentClass(
            this.classLoader,
            clazz?.name ?: "com.oppo.store.web.WebBrowserFragment"
        ).getConstructor().newInstance()) as Fragment
    } catch (e: java.lang.Exception) {
        // Any Exception, such as a class that fails to load, no such constructor or a failed cast,
        // is printed and null is returned.
        e.printStackTrace()
    }
    return fragment
}

/**
 * Inline with reified T, so T::class.java resolves at each call site.
 */
inline fun <reified T> getService(): T? =
    HTAliasRouter.getInstance().getService(T::class.java)
