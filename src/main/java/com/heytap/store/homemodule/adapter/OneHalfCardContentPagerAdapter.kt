/*
 * Pages through the cardSpecialDetails of a CardSpecialInfo, and each page shows up to two
 * business details as an image with a price. When there is more than one detail, an extra last
 * page repeats the first one, so the end of the pager matches its start. Setting data does not
 * refresh the adapter, so the caller must notify it afterwards.
 */
package com.heytap.store.homemodule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.core.util.NullObjectUtil
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.homemodule.data.CardSpecialDetail
import com.heytap.store.homemodule.data.CardSpecialInfo
import com.heytap.store.homemodule.utils.setPriceForOnHalfCard
import com.heytap.store.sdk.R

class OneHalfCardContentPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: CardSpecialInfo? = null


    override fun getItemCount(): Int {
        val size = data?.cardSpecialDetails?.size ?: 0
        // Example: 3 details give 4 pages, 1 detail gives 1 page, and null data or no details give
        // 0 pages.
        return if (size > 1) size + 1 else size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var pos = position
        // itemCount is at least 2 only when there is more than one detail, so only the appended
        // last page is mapped. With 3 details, position 3 shows detail 0.
        if (itemCount >= 2 && pos == itemCount - 1) {
            pos = 0
        }

        // If the index is out of range, setContent is not called and the holder keeps whatever it
        // showed before.
        if (!NullObjectUtil.isIndexInOfBounds(data?.cardSpecialDetails, pos)) {
            return
        }

        // A holder of any other type is ignored.
        val contentHolder = holder as? OneHalfCardContentViewHolder
        contentHolder?.setContent(data?.cardSpecialDetails?.get(pos))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contentView = LayoutInflater.from(parent.context).inflate(R.layout.pf_home_card_universal_page_content, parent, false)
        return OneHalfCardContentViewHolder(contentView)
    }

    class OneHalfCardContentViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        private val firstImg by lazy { item.findViewById<LoadImageView>(R.id.first_img) }

        private val secondImg by lazy { item.findViewById<LoadImageView>(R.id.second_img) }

        private val firstPrice by lazy { item.findViewById<PriceTextView>(R.id.first_price) }

        private val secondPrice by lazy { item.findViewById<PriceTextView>(R.id.second_price) }

        /**
         * Both prices are hidden first, so a recycled holder bound to a page with fewer than two
         * entries does not keep the previous page's price.
         */
        private fun clearLastStatus() {
            firstImg.setImageResource("")
            firstPrice.visibility = View.GONE

            secondImg.setImageResource("")
            secondPrice.visibility = View.GONE
        }

        fun setContent(detail: CardSpecialDetail?) {
            clearLastStatus()
            // Stores the holder's position. On the appended page this is the last index, not the
            // mapped index 0.
            itemView.setTag(R.id.pf_home_item_pos_key, position)
            // getOrNull leaves a slot cleared when its entry is missing, and entries after the
            // second are never shown.
            val firstDetail = detail?.businessDetails?.getOrNull(0)
            firstDetail?.let {
                firstImg.setImageResource(it.url)
                setPriceForOnHalfCard(it, firstPrice)
                firstPrice.visibility = View.VISIBLE
            }

            val secondDetail = detail?.businessDetails?.getOrNull(1)
            secondDetail?.let {
                secondImg.setImageResource(it.url)
                setPriceForOnHalfCard(it, secondPrice)
                secondPrice.visibility = View.VISIBLE
            }

        }

    }
}
