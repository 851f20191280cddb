/*
 * Adapts a BannerLayoutManager to IBannerAction. Every call except available is handed directly to
 * the layout manager, so pause, resume and position queries reflect the manager's own state.
 */
package com.heytap.store.homemodule.adapter

import android.view.View
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.homemodule.listener.IBannerAction

/**
 * IBannerAction for a banner list driven by a BannerLayoutManager.
 */
class HomeBannerAction(private val lm: BannerLayoutManager) : IBannerAction {
    override fun pause() = lm.pause()
    override fun resume() = lm.resume()
    override fun getRealPosition(position: Int): Int = lm.getRealPosition(position)
    override fun findViewByPosition(position: Int): View? = lm.findViewByPosition(position)
    override fun getFirstPosition(): Int = lm.getFirstPosition()
    override fun getCurrentPosition(): Int = lm.getCurrentPosition()
    /**
     * Checked locally against the layout manager's item count. With 3 items, positions 0 to 2 are
     * available, and both -1 and 3 are not.
     */
    override fun available(position: Int): Boolean = position >= 0 && position < lm.itemCount
}
