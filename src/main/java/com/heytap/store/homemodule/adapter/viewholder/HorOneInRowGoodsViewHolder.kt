/*
 * Builds the full-width goods card from a HomeEnvironment and otherwise behaves like
 * HorMultiGoodsViewHolder. create picks the column count from the device and orientation, sets the
 * list margins, and chooses a matching decoration and layout manager. It also gives each holder
 * its own adapter, configured with the environment's tab name and omsId.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.HorMultiGoodsAdapter
import com.heytap.store.homemodule.adapter.decoration.GridItemDecoration
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.sdk.R

open class HorOneInRowGoodsViewHolder @JvmOverloads constructor(
    itemView: View,
    horMultiGoodsAdapter: HorMultiGoodsAdapter,
    layoutManager: RecyclerView.LayoutManager,
    decoration: RecyclerView.ItemDecoration?,
    viewType: Int,
    spanCount: Int,
    tabName: String = ""
) : HorMultiGoodsViewHolder(
    itemView,
    horMultiGoodsAdapter,
    layoutManager,
    decoration,
    viewType,
    spanCount,
    tabName
) {

    /**
     * Works as a HolderCreator, so the holder is built through the companion's create and not
     * through its constructor.
     */
    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            // Columns: 3 on a tablet in landscape, 2 on a tablet in portrait, 1 on any other
            // device.
            val spanCount = if (homeEnvironment.isPad && homeEnvironment.isLandscape) {
                3
            } else if (homeEnvironment.isPad) {
                2
            } else {
                1
            }
            val itemView = inflateItemView(R.layout.pf_home_hor_multi_good_layout, parent)
            val margin = parent.context.resources.getDimensionPixelOffset(R.dimen.pf_home_base_list_content_padding)
            (itemView.findViewById<View>(R.id.id_goods_grid_view)?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = margin
                marginEnd = margin
            }
            // A single column uses the single-product decoration. Two or three columns use a grid
            // decoration with a spacing argument of 4f.
            val decoration = if (spanCount == 1) {
                HorSingleProductDecoration()
            } else {
                GridItemDecoration(spanCount, 4f, false)
            }
            // Typed as LinearLayoutManager, so the grid manager must be a subtype of it. This also
            // makes the prefetch resize in setContent apply in both cases.
            val manager: LinearLayoutManager = if (spanCount == 1) {
                createProductLinearLayoutManager(parent.context)
            } else {
                createProductGridLayoutManager(parent.context, spanCount)
            }
            // Each holder gets a new adapter, so the nested lists never share adapter state.
            return HorOneInRowGoodsViewHolder(
                itemView, HorMultiGoodsAdapter(
                    parent.context,
                    viewType,
                    spanCount,
                    homeEnvironment.isPad,
                    homeEnvironment.tabName,
                    homeEnvironment.omsId
                ), manager, decoration, viewType, spanCount, homeEnvironment.tabName
            )
        }
    }
}
