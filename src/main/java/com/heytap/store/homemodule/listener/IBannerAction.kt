package com.heytap.store.homemodule.listener

import android.view.View

/**
 * What BannerVideoManager needs of a banner: stop and restart its auto-scroll, and find its pages.
 */
interface IBannerAction {
    fun pause()
    fun resume()
    fun getRealPosition(position: Int): Int
    fun findViewByPosition(position: Int): View?
    fun getFirstPosition(): Int
    fun getCurrentPosition(): Int
    fun available(position: Int): Boolean
}
