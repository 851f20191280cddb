/*
 * Shows a horizontal list of `HomeItemDetail` cards. `HomePagingNavigationPadHolder` sets
 * `headerInfo` and `itemSize` on this adapter, and each card is a
 * `HomePagingNavigationPadItemHolder` that receives the header before it binds. Both fields should
 * be set before data is replaced, because they are read each time a card is created or bound.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup

import com.heytap.store.base.widget.recyclerview.BaseRVAdapter
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.sdk.R

class HomePagingNavigationPadAdapter(
    layoutResId: Int,
    list: List<HomeItemDetail>?,
) : BaseRVAdapter<HomeItemDetail, HomePagingNavigationPadItemHolder>(layoutResId, list) {

    // 主题信息，来自于组件的Header
    var headerInfo: HomeItemHeaderInfo? = null

    // 卡片宽高
    var itemSize: Point? = null

    /**
     * The header is handed to the item holder before `bindData` because the holder reads
     * `headerInfo` there to pick the title color.
     */
    override fun convert(holder: HomePagingNavigationPadItemHolder, data: HomeItemDetail) {
        holder.headerInfo = headerInfo
        holder.bindData(data)

        // The size is applied again on every bind, since `itemSize` can change after the holder
        // was created. A null size gives a width and height of 0.
        holder.itemView.layoutParams.apply {
            width = itemSize?.x ?: 0
        }

        holder.itemView.layoutParams.apply {
            height = itemSize?.y ?: 0
        }
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomePagingNavigationPadItemHolder {

        val holder = HomePagingNavigationPadItemHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_store_paging_navigation_item, parent, false)
        )

        // At creation the card takes whatever `itemSize` is set at that moment. `convert` later
        // overwrites it with the current value.
        holder.itemView.layoutParams.apply {
            width = itemSize?.x ?: 0
        }

        holder.itemView.layoutParams.apply {
            height = itemSize?.y ?: 0
        }

        return holder
    }
}
