/*
 * Computes pixel heights and offsets for the home header: banner sizes scale with the screen
 * width, while the top bar adds the status bar, the toolbar and, when visible, the tab layout.
 * Most functions return 0 for a null context.
 */
package com.heytap.store.homemodule.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.widget.recyclerview.AccuracyOffsetYLinearLayoutManager
import com.heytap.store.sdk.R

fun getHomeBannerBgHeightPx(ctx: Context?): Int {
    ctx ?: return 0
    // Screen width divided by a resource ratio; e.g. 1080 px with a ratio of 2 gives 540.
    return (DisplayUtil.getScreenWidth(ctx) / ctx.resources.getFraction(R.fraction.pf_home_banner_bg_width_height_ratio, 1, 1)).toInt()
}

fun getHomeFirstItemOffset(ctx: Context?, isTabVisible: Boolean): Int {
    ctx ?: return 0
    // 22.22% of the width, e.g. 1080 px gives 239; with the tab hidden, the tab height is
    // subtracted.
    val offset = (DisplayUtil.getScreenWidth(ctx) * 0.2222F).toInt()
    return if (isTabVisible) offset else offset - getTopTabLayoutHeightPx(ctx)
}

//视察横滑banner高度
fun getParallaxBannerHeightPx(ctx: Context?, isTabVisible: Boolean): Int {
    ctx ?: return 0
    return getHomeFirstItemOffset(ctx, isTabVisible) + getTopBarBgHeightPx(ctx, isTabVisible) + getParallaxBannerContentHeight(ctx)
}

//视差banner内容高度
fun getParallaxBannerContentHeight(context: Context): Int =
    (DisplayUtil.getScreenWidth(context) * 0.3055F).toInt()

fun getTopBarBgHeightPx(ctx: Context?, isTabVisible: Boolean): Int {
    ctx ?: return 0
    return getStatusBarHeight() + getToolbarHeightPx(ctx) + if (isTabVisible) getTopTabLayoutHeightPx(ctx) else 0
}

private fun getStatusBarHeight(): Int {
    val system = Resources.getSystem()
    // Read from the platform's own resources, not from the passed context.
    return system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"))
}

/**
 * Uses the live toolbar height, even 0, when the context is a StoreBaseActivity with a toolbar;
 * otherwise it uses the default dimension.
 */
fun getToolbarHeightPx(ctx: Context?): Int =
    (ctx as? StoreBaseActivity<*, *>)?.getToolbar()?.height ?: ctx?.resources?.getDimensionPixelSize(R.dimen.pf_home_toolbar_default_height) ?: 0

/**
 * Contexts that are not an Activity give 0.
 */
fun getTopTabLayoutHeightPx(ctx: Context?): Int =
    (ctx as? Activity)?.resources?.getDimensionPixelSize(R.dimen.pf_home_top_tab_layout_height) ?: 0

@JvmOverloads
fun getScrollY(rv: RecyclerView?, additionalOffset: Int = 0): Int {
    if (rv == null || rv.layoutManager == null) return 0
    // additionalOffset is subtracted only for AccuracyOffsetYLinearLayoutManager; other managers
    // use computeVerticalScrollOffset and ignore it.
    return if (rv.layoutManager is AccuracyOffsetYLinearLayoutManager) (rv.layoutManager as AccuracyOffsetYLinearLayoutManager).moreAccuracyScrollYOffset - additionalOffset else rv.computeVerticalScrollOffset()
}
