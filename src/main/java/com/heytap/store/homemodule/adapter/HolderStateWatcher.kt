/*
 * Lets a watcher follow the home list adapter's events: attach to and detach from the
 * RecyclerView, holder creation, the two sides of binding, window attach and detach, recycling,
 * the page entering or leaving the user's view, and destruction. Every method has an empty default
 * body, so an implementer overrides only the events it needs.
 */
package com.heytap.store.homemodule.adapter

import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.data.HomeDataBean

/**
 * Receives the home list's adapter and holder lifecycle events; every event is optional.
 */
interface HolderStateWatcher {
    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {}
    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {}
    fun onViewHolderCreated(holder: BaseRViewHolder<HomeDataBean>) {}
    fun beforeBindViewHolder(holder: BaseRViewHolder<HomeDataBean>) {}
    fun afterBindViewHolder(holder: BaseRViewHolder<HomeDataBean>) {}
    fun onViewAttachToWindow(holder: BaseRViewHolder<HomeDataBean>) {}
    /**
     * Typed with a star projection, unlike the other holder callbacks, so any BaseRViewHolder can
     * be passed here.
     */
    fun onViewDetachedFromWindow(holder: BaseRViewHolder<*>) {}
    fun onViewRecycled(holder: BaseRViewHolder<HomeDataBean>) {}
    fun onEnterUserVision() {}
    fun onLeaveUserVision() {}
    fun onDestroy() {}
}
