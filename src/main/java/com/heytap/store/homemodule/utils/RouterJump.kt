/*
 * Passes the activity, link, optional interceptor and extras straight to
 * DeeplinkHelper.navigation, so callers may leave out the last two.
 */
package com.heytap.store.homemodule.utils

import android.app.Activity
import android.os.Bundle
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.deeplink.interceptor.IInterceptor

fun jumpDeepLink(context: Activity, link: String?, interceptor: IInterceptor? = null, bundle: Bundle? = null) {
    DeeplinkHelper.navigation(context, link, interceptor, bundle = bundle)
}
