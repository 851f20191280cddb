package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.widget.MultiBlockCardView
import com.heytap.store.sdk.R

/**
 * One card of the multi-type block module (836): a live card, a flash-sale card (its countdown
 * corrected by the time the data was requested) or a product card.
 */
class MultiTypeTwoCardViewHolder(private val block: MultiBlockCardView) : RecyclerView.ViewHolder(block) {
    private var requestElapsedRealtime: Long = -1

    fun setRequestElapsedRealtime(time: Long) {
        requestElapsedRealtime = time
    }

    fun setContent(detail: HomeItemDetail) {
        when {
            detail.liveInfoForm != null -> block.setLiveContent(detail)
            detail.cardSpecialInfo != null -> block.setSecKillContent(detail, requestElapsedRealtime)
            else -> block.setData(detail)
        }
    }

    /** The listener finds the item through the position stored on the view. */
    fun setOnclickListener(listener: View.OnClickListener) {
        itemView.setTag(R.id.pf_home_item_pos_key, bindingAdapterPosition)
        itemView.setOnClickListener(listener)
    }
}
