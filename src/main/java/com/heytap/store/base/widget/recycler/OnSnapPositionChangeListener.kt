/*
 * SnapOnScrollListener calls this only when the snapped position differs from the previous one.
 */
package com.heytap.store.base.widget.recycler

/**
 * 吸附（Snap）列表停在新的位置时回调。
 */
interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
