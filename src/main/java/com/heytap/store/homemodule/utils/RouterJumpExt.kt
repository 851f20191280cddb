package com.heytap.store.homemodule.utils

import android.app.Activity
import android.os.Bundle
import com.heytap.store.base.core.util.deeplink.interceptor.IInterceptor

/** jumpDeepLink called on the activity that opens the link. */
@JvmName("jumpDeepLinkFrom")
fun Activity.jumpDeepLink(link: String?, interceptor: IInterceptor? = null, bundle: Bundle? = null) =
    jumpDeepLink(this, link, interceptor, bundle)
