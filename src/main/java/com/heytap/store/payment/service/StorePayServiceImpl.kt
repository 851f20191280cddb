/*
 * The router registers this class at /payment/service as the IStorePayService implementation. It
 * either navigates straight to a URL the caller gives, or builds the /payment/pay route with
 * serial and tab extras. The host's token is stored in the companion object, one value for the
 * whole process.
 */
package com.heytap.store.payment.service

import android.app.Activity
import android.os.Bundle
import com.heytap.store.pay.IStorePayService
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

/**
 * The payment module's service: opens the instalment pay page and the cashier.
 */
@Route(path = "/payment/service")
class StorePayServiceImpl : IStorePayService {

    override fun startHeytapPayWeb(activity: Activity?, url: String?, title: String?) {
        // A null activity or an empty URL returns without doing anything. The title argument is
        // not used.
        if (activity == null || url.isNullOrEmpty()) return
        HTAliasRouter.getInstance().navigation(url, activity)
    }

    override fun setToken(token: String?) {
        // Writes the companion field, so every instance and reader sees the latest token.
        StorePayServiceImpl.token = token
    }

    override fun startPayMainPage(activity: Activity?, tab: String?, serial: String?) {
        // If the router cannot build the route, the method returns without navigating.
        val postcard = HTAliasRouter.getInstance().build("/payment/pay") ?: return
        postcard.with(Bundle().apply {
            putString("serial", serial)
            putString("tab", tab)
        })
        HTAliasRouter.getInstance().navigation(postcard, activity, null)
    }

    companion object {
        /** The token set by the host for the instalment channel. */
        var token: String? = null
    }
}
