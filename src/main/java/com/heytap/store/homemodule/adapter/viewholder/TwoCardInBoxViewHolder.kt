package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.sdk.R

/**
 * One card of a grid-in-box block: the item's picture, title and second title, in the order the
 * card layout (pf_home_item_card_grid_in_box_layout) holds its image and text views.
 */
class TwoCardInBoxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val images = mutableListOf<ImageView>()
    private val texts = mutableListOf<TextView>()

    init {
        collect(view)
    }

    private fun collect(view: View) {
        when (view) {
            is ImageView -> images.add(view)
            is TextView -> texts.add(view)
            is ViewGroup -> for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
    }

    fun setContent(detail: HomeItemDetail) {
        images.firstOrNull()?.let { Glide.with(it).load(detail.pic).into(it) }
        texts.getOrNull(0)?.text = detail.title
        texts.getOrNull(1)?.text = detail.secondTitle
    }

    /** The listener finds the item through the position stored on the view. */
    fun setOnclickListener(listener: View.OnClickListener) {
        itemView.setTag(R.id.pf_home_item_pos_key, bindingAdapterPosition)
        itemView.setOnClickListener(listener)
    }
}
