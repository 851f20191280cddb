package com.heytap.store.homemodule.adapter.delegate

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderStateWatcher
import com.heytap.store.homemodule.data.HomeDataBean

/**
 * Plays the video holders that are on screen while the page is visible, and stops them when they
 * leave the window or the page leaves the user's view.
 */
class VideoControlDelegate : HolderStateWatcher {

    private val attached = LinkedHashSet<VideoProvider>()
    private val created = LinkedHashSet<VideoProvider>()
    private var visible = true

    override fun onViewHolderCreated(holder: BaseRViewHolder<HomeDataBean>) {
        if (holder is VideoProvider) created.add(holder)
    }

    override fun onViewAttachToWindow(holder: BaseRViewHolder<HomeDataBean>) {
        if (holder is VideoProvider) {
            attached.add(holder)
            if (visible) holder.startPlay()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseRViewHolder<*>) {
        if (holder is VideoProvider) {
            attached.remove(holder)
            holder.stopPlay()
        }
    }

    override fun onEnterUserVision() {
        visible = true
        attached.forEach { it.startPlay() }
    }

    override fun onLeaveUserVision() {
        visible = false
        attached.forEach { it.stopPlay() }
    }

    override fun onDestroy() {
        created.forEach { it.destroy() }
        created.clear()
        attached.clear()
    }
}
