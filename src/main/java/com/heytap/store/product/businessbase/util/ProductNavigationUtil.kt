/*
 * Opens the receiver string as a deep link through DeeplinkHelper, passing the optional bundle and
 * callback. Null or empty strings and non-Activity contexts do nothing.
 */
package com.heytap.store.product.businessbase.util

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.deeplink.navigationcallback.NavigationCallback

fun String?.navigation(context: Context, navigationCallback: NavigationCallback? = null, bundle: Bundle? = null) {
    if (this.isNullOrEmpty()) {
        return
    }
    if (context is Activity) {
        DeeplinkHelper.navigation(context, this, bundle = bundle, callback = navigationCallback)
    }
}
