package com.heytap.store.homemodule.model

import com.heytap.store.platform.tools.ContextGetterUtils

private const val TAG = "HomeRootModel"
/**
 * Resolved once, when this file's class first loads, so the app context must already exist by
 * then.
 */
internal val CACHE_FILE_PATH = ContextGetterUtils.getApp().cacheDir.toString() + "/home_tab_cache.dat"
