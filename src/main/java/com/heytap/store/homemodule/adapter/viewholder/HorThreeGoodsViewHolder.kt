/*
 * Builds a home-page cell that shows products three to a row, with separate tablet and phone
 * setups. The companion's create inflates the shared multi-goods layout and then uses
 * homeEnvironment.isPad() to choose a matching decoration and layout manager. On pad it uses a
 * horizontal linear list with spacing decoration; on phone it uses a three-span grid whose side
 * margins are set on the grid view. The adapter it builds gives pad items a fixed width before
 * normal binding. All of these go to the HorMultiGoodsViewHolder constructor with span count 3 and
 * the tab name.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.HorMultiGoodsAdapter
import com.heytap.store.homemodule.adapter.decoration.GridItemDecoration
import com.heytap.store.homemodule.adapter.decoration.LinearHorizontalItemDecoration
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.sdk.R

/**
 * desc: 横向3个商品卡片
 */

open class HorThreeGoodsViewHolder @JvmOverloads constructor(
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
     * Serves as the HolderCreator for this cell type, so holders are made through create rather
     * than through the constructor directly.
     */
    companion object : HolderCreator {
        /**
         * The anonymous adapter keeps a reference to homeEnvironment and asks isPad() again on
         * every bind. It always passes 3 as the column count to HorMultiGoodsAdapter.
         */
        private fun createAdapter(
            context: Context, viewType: Int,
            spanCount: Int = 3,
            homeEnvironment: HomeEnvironment
        ) =
            object : HorMultiGoodsAdapter(
                context,
                viewType,
                3,
                homeEnvironment.isPad(),
                homeEnvironment.getTabName(),
                homeEnvironment.getOmsId()
            ) {
                override fun onBindViewHolder(holder: BaseRViewHolder<HomeItemDetail>, i: Int) {
                    // The pad width is written into the item's current layout params before the
                    // base bind runs. On phone the width is not touched here.
                    if (homeEnvironment.isPad()) {
                        holder.itemView.layoutParams.width = context.resources
                            .getDimensionPixelSize(R.dimen.pf_home_product_item_pad_width)
                    }
                    super.onBindViewHolder(holder, i)
                }
            }

        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            // The same side inset is used in both branches: on pad as the decoration's two side
            // arguments, on phone as the grid view's start and end margins.
            val marginSide: Int = parent.context.resources
                .getDimensionPixelOffset(R.dimen.pf_home_base_list_content_padding)
            val rootView = inflateItemView(R.layout.pf_home_hor_multi_good_layout, parent)
            // The decoration and the layout manager below both branch on isPad(). If the two
            // checks ever disagreed, a linear decoration could be paired with a grid.
            val decoration = when {
                homeEnvironment.isPad() -> {
                    LinearHorizontalItemDecoration(
                        parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_product_grid_card_spacing),
                        marginSide,
                        marginSide,
                        parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_product_item_margin_top_spacing)
                    )
                }
                else -> {
                    (rootView.findViewById<View>(R.id.id_goods_grid_view)
                        ?.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.apply {
                            // If the grid view is missing or its params are not
                            // MarginLayoutParams, the ?. chain does nothing and no side margin is
                            // set.
                            marginStart = marginSide
                            marginEnd = marginSide
                        }
                    // The 3 here matches the column count given to the grid layout manager and to
                    // spanCount, so keep all three in step.
                    GridItemDecoration(3, 4f, false)
                }
            }
            val layoutManager = when {
                homeEnvironment.isPad() -> {
                    // The orientation and direction are set explicitly on what the shared helper
                    // returns, so the pad row always scrolls left to right.
                    HorMultiGoodsViewHolder.createProductLinearLayoutManager(parent.context).apply {
                        orientation = RecyclerView.HORIZONTAL
                        reverseLayout = false
                    }
                }
                else -> {
                    HorMultiGoodsViewHolder.createProductGridLayoutManager(
                        parent.context,
                        3
                    )
                }
            }
            // The tab name is passed twice: once into the adapter and once here to the holder.
            return HorThreeGoodsViewHolder(
                itemView = rootView,
                horMultiGoodsAdapter = createAdapter(
                    parent.context, viewType, 3, homeEnvironment
                ),
                layoutManager = layoutManager,
                decoration = decoration,
                viewType = viewType,
                spanCount = 3,
                tabName = homeEnvironment.getTabName()
            )
        }
    }
}
