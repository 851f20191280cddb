/*
 * Single-method factory for the extra page shown after the gallery images.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.view.View

/**
 * 大图浏览末尾追加的一页（如“滑动查看详情”），滑到该页时触发跳转回调。
 */
fun interface LastViewFactory {
    fun createView(): View
}
