/*
 * Receives a loaded bitmap or the error that stopped the load.
 */
package com.heytap.store.platform.imageloader

import android.graphics.Bitmap

/**
 * 图片加载结果回调
 */
interface RequestListener {
    fun onReady(bitmap: Bitmap)

    fun onFailure(e: Throwable)
}
