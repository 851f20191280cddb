package com.heytap.store.product_support.interfaces

/**
 * Told how far a nested recommend list has scrolled, so the page around it can follow.
 */
interface INestedScrollListener {
    fun nestedScroll(dx: Int, dy: Int) {}
}
