/*
 * Implements RequestListener with empty callbacks, so subclasses need to override only onReady or
 * onFailure.
 */
package com.heytap.store.platform.imageloader

import android.graphics.Bitmap

/**
 * Title: SimpleRequestListener
 * Description: 图片请求监听器
 */
open class SimpleRequestListener : RequestListener {

    override fun onReady(bitmap: Bitmap) {
    }

    override fun onFailure(e: Throwable) {
    }
}
