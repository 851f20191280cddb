package com.heytap.store.homemodule

import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.ContextGetterUtils

private const val TAG = "HomeSubFragment"

/**
 * Read once when this file is first loaded, so later screen-size changes such as rotation are not
 * picked up.
 */
val SCROLL_TOP_ICON_VISIBLE_THRESHOLD = DisplayUtil.getScreenHeight(ContextGetterUtils.getApp())
