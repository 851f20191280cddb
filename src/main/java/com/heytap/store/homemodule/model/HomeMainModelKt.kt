@file:JvmName("HomeMainModelKt")

package com.heytap.store.homemodule.model

import com.heytap.store.platform.tools.ContextGetterUtils

internal const val TAG = "HomeMainViewModel"
/**
 * Evaluated on first use, so the app context must already be available.
 */
internal val CACHE_FILE_PATH = ContextGetterUtils.getApp().cacheDir.toString() + "/recommend_cache_v2.dat"
