package com.heytap.store.homemodule.adapter

/**
 * Implemented by a home holder that wants its own attach, detach and recycle callbacks.
 */
interface HolderLifecycle {
    fun onViewAttachToWindow() {}
    fun onViewDetachedFromWindow() {}
    fun onViewRecycled() {}
}
