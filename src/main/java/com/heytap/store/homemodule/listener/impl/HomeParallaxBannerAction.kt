/*
 * Adapts a possibly null banner to IBannerAction. Each call is forwarded to the banner, and a null
 * banner makes every call a no-op or yields a default (the given position, null, 0 or false).
 */
package com.heytap.store.homemodule.listener.impl

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.banner.Banner
import com.heytap.store.homemodule.listener.IBannerAction

/**
 * IBannerAction for the parallax banner: pausing stops its loop, and its pages are the children
 * of the pager's list.
 */
class HomeParallaxBannerAction(private val banner: Banner<*, *>?) : IBannerAction {
    /**
     * ViewPager2's first child is its internal RecyclerView. This gives null when the banner is
     * null or that child is not a RecyclerView, and then findViewByPosition returns null.
     */
    private val pages: RecyclerView?
        get() = banner?.viewPager2?.getChildAt(0) as? RecyclerView

    override fun pause() {
        banner?.stop()
    }

    override fun resume() {
        banner?.start()
    }

    /**
     * Without a banner or adapter, the position is returned unchanged.
     */
    override fun getRealPosition(position: Int): Int = banner?.adapter?.getRealPosition(position) ?: position

    override fun findViewByPosition(position: Int): View? = pages?.layoutManager?.findViewByPosition(position)

    override fun getFirstPosition(): Int = banner?.getStartPosition() ?: 0

    override fun getCurrentPosition(): Int = banner?.getCurrentItem() ?: 0

    /**
     * Checks the range 0 until the item count, so with no banner every position is unavailable.
     */
    override fun available(position: Int): Boolean = position >= 0 && position < (banner?.getItemCount() ?: 0)
}
