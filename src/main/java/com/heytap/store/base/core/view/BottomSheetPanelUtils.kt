/*
 * Picks a bottom sheet panel height from the screen height.
 */
package com.heytap.store.base.core.view

import android.content.Context
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils

object BottomSheetPanelUtils {
    /**
     * A screen taller than 580dp gets a fixed 540dp; a 500dp screen gets 500 − 40 = 460dp.
     */
    fun getHeight(context: Context): Int {
        val screenHeight = DisplayUtil.getScreenHeight(context)
        return if (screenHeight > SizeUtils.dp2px(580f)) {
            SizeUtils.dp2px(540f)
        } else {
            screenHeight - SizeUtils.dp2px(40f)
        }
    }
}
