package com.heytap.store.product.businessbase.util

import android.content.Context

/** navigation called with the link as its first argument. */
@JvmName("navigationTo")
fun navigation(url: String?, context: Context) = url.navigation(context)
