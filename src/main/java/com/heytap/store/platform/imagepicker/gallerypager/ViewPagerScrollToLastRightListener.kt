/*
 * One-method callback that takes no arguments and returns nothing.
 */
package com.heytap.store.platform.imagepicker.gallerypager

/**
 * 在最后一页继续向右滑（或滑到追加的末页）时回调。
 */
interface ViewPagerScrollToLastRightListener {
    fun scrollToLastRight()
}
