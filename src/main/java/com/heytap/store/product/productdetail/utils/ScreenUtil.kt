/*
 * Decides whether the current screen counts as a tablet layout, optionally including unfolded
 * foldables.
 */
package com.heytap.store.product.productdetail.utils

import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.ContextGetterUtils

object ScreenUtil {

    /**
     * 是否 pad 模式；包含折叠屏展开态时，折叠屏且宽高比大于 0.8 也认为是 pad 模式
     */
    fun isPad(isIncludeFoldWindow: Boolean = true): Boolean {
        val picRatio = DisplayUtil.getScreenWidth(ContextGetterUtils.getApp()) /
                (DisplayUtil.getScreenHeight(ContextGetterUtils.getApp()) * 1.0)
        return if(isIncludeFoldWindow) { //默认包含折叠屏展开态
            // && binds tighter than ||, so the ratio matters only for fold windows; for example,
            // 1800 by 2000 gives 0.9.
            DisplayUtil.isPad() || DisplayUtil.isFoldWindow() && picRatio > 0.8
        } else { //不包含折叠屏展开态
            DisplayUtil.isPad()
        }

    }
}
