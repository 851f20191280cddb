/*
 * Drives the parallax banner from holder lifecycle events. Any HomeParallaxBannerHolder is reset
 * when it attaches to the window. startLoopBanner and stopLoopBanner forward to the banner holder
 * at adapter position 0 of the RecyclerView that was recorded in onAttachedToRecyclerView. After
 * detaching, that reference is cleared and both calls do nothing.
 */
package com.heytap.store.homemodule.adapter.delegate

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderStateWatcher
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.data.HomeDataBean

class BannerControlDelegate: HolderStateWatcher {

    private var recyclerView: RecyclerView? = null

    override fun onViewAttachToWindow(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewAttachToWindow(holder)
        reset(holder)
    }

    private fun reset(holder: BaseViewHolder) {
        if (holder is HomeParallaxBannerHolder) {
            holder.reset()
        }
    }

    fun startLoopBanner() {
        firstViewHolder()?.start()
    }

    fun stopLoopBanner() {
        firstViewHolder()?.stop()
    }

    /**
     * Returns null when there is no RecyclerView, when position 0 has no holder laid out, or when
     * that holder is of another type.
     */
    private fun firstViewHolder(): HomeParallaxBannerHolder? {
         val parallaxBanner = recyclerView?.findViewHolderForAdapterPosition(0)
         return if (parallaxBanner is HomeParallaxBannerHolder) {
                parallaxBanner
         } else {
              null
         }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
