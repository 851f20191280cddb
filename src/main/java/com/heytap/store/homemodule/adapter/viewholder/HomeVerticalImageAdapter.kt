/*
 * Turns a list of HomeItemDetail picture items into rows of a vertical image list, using
 * HomeVerticalImageInnerViewHolder for each row. It passes tabName and omsId into every holder it
 * creates. On each bind it also copies title and id into the holder, so the owner must set them
 * before it replaces the data.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.ViewGroup
import com.heytap.store.base.widget.recyclerview.BaseRVAdapter
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.sdk.R

internal class HomeVerticalImageAdapter(private val tabName: String, private val omsId: String) : BaseRVAdapter<HomeItemDetail, HomeVerticalImageInnerViewHolder>(null) {

    var title: String = ""
    var id: String = ""

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HomeVerticalImageInnerViewHolder {
        val content = inflateItemView(R.layout.pf_home_vertical_image_layout, parent)
        return HomeVerticalImageInnerViewHolder(content, tabName, omsId)
    }

    override fun convert(holder: HomeVerticalImageInnerViewHolder, data: HomeItemDetail) {
        holder.itemView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The first row gets no top margin, and every later row is spaced by the vertical
            // padding dimension.
            topMargin = if (holder.adapterPosition == 0) {
                0
            } else {
                mContext.resources.getDimensionPixelSize(R.dimen.pf_home_base_item_content_padding_vertical)
            }
        }
        // indexOf returns the first match, so duplicate items share one position; a null list
        // gives 0.
        holder.pos = mData?.indexOf(data) ?: 0
        holder.title = title
        holder.moduleId = id
        holder.bindData(data)
    }

}
