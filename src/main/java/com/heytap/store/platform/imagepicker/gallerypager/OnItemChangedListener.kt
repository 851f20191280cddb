package com.heytap.store.platform.imagepicker.gallerypager

import android.view.View

/**
 * GalleryViewPager 的翻页回调。
 */
interface OnItemChangedListener {
    /** 切到第 position 页（不含末尾追加页），view 为该页视图 */
    fun onItemChanged(position: Int, view: View?)

    /** 滑到了 LastViewFactory 追加的末页 */
    fun onScrollToProductDetail()
}
