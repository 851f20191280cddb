/*
 * Shows seckill products in a RecyclerView with one fixed item layout. setData copies the given
 * list, and getItemCount caps the visible rows at DEFAULT_MAX_COUNT, so only the first three
 * entries are bound. Each row shows the product image, the formatted price, and the formatted
 * original price with a strikethrough.
 */
package com.heytap.store.homemodule.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.homemodule.data.BusinessDetail
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R

/**
 * 秒杀卡片list adapter
 */
class SecKillCardAdapter : RecyclerView.Adapter<SecKillCardAdapter.SecKillProductViewHolder>() {

    private val DEFAULT_MAX_COUNT = 3

    var maxCount: Int = 3
    private var dataList: MutableList<BusinessDetail> = arrayListOf()

    /**
     * Example: with 5 entries this returns 3, and with 2 entries it returns 2.
     */
    override fun getItemCount(): Int {
        return when {
            dataList.size <= DEFAULT_MAX_COUNT -> {
                dataList.size
            }
            else -> {
                DEFAULT_MAX_COUNT
            }
        }
    }

    fun setData(dataList: MutableList<BusinessDetail>?) {
        // Clears first, so a null or empty argument empties the list instead of keeping stale
        // rows.
        this.dataList.clear()
        if (!dataList.isNullOrEmpty()) {
            this.dataList.addAll(dataList)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SecKillProductViewHolder, position: Int) {
        // Position is always below getItemCount, which never exceeds dataList.size, so direct
        // indexing stays in range.
        holder.setContent(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecKillProductViewHolder {
        return SecKillProductViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.pf_home_item_card_seckill_layout, parent, false)
        )
    }

    class SecKillProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val productImg: ImageView = view.findViewById(R.id.seckill_product_img)
        private val productPrice = view.findViewById<TextView>(R.id.seckill_product_price)
        private val productOldPrice = view.findViewById<TextView>(R.id.seckill_product_old_price)


        fun setContent(bean: BusinessDetail) {
            bean.also {
                // The image is loaded only when url is non-empty.
                if (it.url.isNotEmpty()) {
                    ImageLoader.load(it.url).into(productImg)
                }
                // The price is formatted through the price format string and hidden when empty, so
                // a reused row does not show a stale price.
                if (it.price.isNotEmpty()) {
                    productPrice.text = String.format(productPrice.resources.getString(R.string.pf_home_good_price_format), it.price)
                    productPrice.visibility = View.VISIBLE
                } else {
                    productPrice.visibility = View.GONE
                }
                // Uses the same format string as the current price, applied to originalPrice.
                val oldPrice = String.format(productPrice.resources.getString(R.string.pf_home_good_price_format), it.originalPrice)
                if (oldPrice.isNotEmpty()) {
                    val oldPriceStr = SpannableString(oldPrice)
                    // The strikethrough covers index 1 to the end, leaving the first character of
                    // the formatted text unstruck.
                    oldPriceStr.setSpan(
                        StrikethroughSpan(),
                        1,
                        oldPrice.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    productOldPrice.text = oldPriceStr
                    productOldPrice.visibility = View.VISIBLE
                } else {
                    productOldPrice.visibility = View.GONE
                }
            }
        }
    }
}
