package com.heytap.store.product_support.interfaces

import com.heytap.store.base.widget.recyclerview.ChildRecyclerView

/**
 * A recommend view nested in a page's list: the page drives its exposure, scrolling and folding.
 */
interface IRecommendView {
    fun exposureCurrentPage() {}
    fun getCurrentChildRv(): ChildRecyclerView?
    fun notifyBackTop()
    fun notifyScroll()
    fun notifyTabFold(isFold: Boolean) {}
    fun setNestedScrollListener(listener: INestedScrollListener)
}
