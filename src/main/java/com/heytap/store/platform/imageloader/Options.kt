/*
 * Optional display settings; LoadStep applies a set scale type to the target view.
 */
package com.heytap.store.platform.imageloader

import android.widget.ImageView

/**
 * 图片显示选项
 */
class Options {
    var scaleType: ImageView.ScaleType? = null
}
