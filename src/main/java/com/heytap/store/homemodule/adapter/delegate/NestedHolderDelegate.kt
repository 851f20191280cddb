/*
 * Records the most recently created MultiRecommendViewHolder and NestedRecommendFlowViewHolder so
 * that callers can reach the nested list currently shown. Whenever a category holder has been
 * seen, it takes precedence over the flow holder.
 */
package com.heytap.store.homemodule.adapter.delegate

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.homemodule.adapter.HolderStateWatcher
import com.heytap.store.homemodule.adapter.viewholder.MultiRecommendViewHolder
import com.heytap.store.homemodule.adapter.viewholder.NestedRecommendFlowViewHolder
import com.heytap.store.homemodule.data.HomeDataBean

class NestedHolderDelegate: HolderStateWatcher {

    private var categoryViewHolder: MultiRecommendViewHolder? = null
    private var flowViewHolder: NestedRecommendFlowViewHolder? = null

    /**
     * Once a category holder is set, its result is returned even if that result is null. The flow
     * holder is not consulted.
     */
    fun getCurrentChildRv(): ChildRecyclerView? {
        return if (categoryViewHolder != null) {
            categoryViewHolder?.getCurrentCategoryView()
        } else {
            flowViewHolder?.getCurrentCategoryView()
        }
    }

    fun getCurrentNestedHolder(): BaseRViewHolder<HomeDataBean>? {
        return categoryViewHolder ?: flowViewHolder
    }

    /**
     * A later holder of the same type replaces the earlier one. Nothing here ever clears these
     * references.
     */
    override fun onViewHolderCreated(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewHolderCreated(holder)
        when (holder) {
            is MultiRecommendViewHolder -> categoryViewHolder = holder
            is NestedRecommendFlowViewHolder -> flowViewHolder = holder
        }
    }
}
