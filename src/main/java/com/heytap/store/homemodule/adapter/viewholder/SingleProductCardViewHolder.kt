/*
 * Binds one home-feed product card from a HomeItemDetail: bindData passes the item to setContent,
 * which fills the image, title, subtitle, corner badge, discount labels and price view. Each
 * optional view is hidden when its source field is null or empty and shown otherwise, so every
 * non-null bind resets the visibility a recycled holder carried over. Three private helpers read
 * the item's goodsForm to pick the shown price, the struck-through price and the currency symbol,
 * and setContent feeds their results into one PriceTextView.update call.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.widget.DiscountLabelLayout
import com.heytap.store.homemodule.widget.TagTextView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R

class SingleProductCardViewHolder(itemView: View) : BaseRViewHolder<HomeItemDetail>(itemView) {
    /**
     * Views are looked up once per holder; if the inflated layout lacks one of these ids,
     * findViewById returns null and assigning it to these non-null properties throws during
     * construction.
     */
    private val productImg: ImageView = itemView.findViewById(R.id.action_product_img)
    private val productName: TagTextView = itemView.findViewById(R.id.action_product_title)
    private val subTitleTextView: TextView = itemView.findViewById(R.id.action_product_sub_title)
    private val restoreArea: ImageView = itemView.findViewById(R.id.restore_area)
    private val labelLayout: DiscountLabelLayout = itemView.findViewById(R.id.sale_label_area)
    private val priceTextView: PriceTextView = itemView.findViewById(R.id.base_card_price_tv)

    /**
     * 优先显示市场价 其次当前价
     */
    private fun getCurrPrice(bean: HomeItemDetail?): String {
        // Market price wins over current price: marketPrice "2999" with price "1999" gives "2999",
        // a null or empty marketPrice falls through to price, and "" comes back when both are
        // missing.
        return if (null != bean?.goodsForm?.marketPrice && bean.goodsForm?.marketPrice!!.isNotEmpty()) {
            bean.goodsForm?.marketPrice ?: ""
        } else if (null != bean?.goodsForm?.price && bean.goodsForm?.price!!.isNotEmpty()) {
            bean.goodsForm?.price ?: ""
        } else {
            ""
        }
    }

    /**
     * 展示货币符号
     */
    private fun getCurrencySymbol(bean: HomeItemDetail?): String {
        // Gives "¥" when marketPrice is null or empty, or when it contains an ASCII or full-width
        // question mark; any other non-empty marketPrice gives "", so a shown market price carries
        // no symbol.
        return if (TextUtils.isEmpty(bean?.goodsForm?.marketPrice)) {
            "¥"
        } else if (bean?.goodsForm?.marketPrice != null && (bean.goodsForm?.marketPrice?.contains(
                "?"
            )!! || bean.goodsForm?.marketPrice?.contains("？")!!)
        ) {
            "¥"
        } else {
            ""
        }
    }

    /**
     * 原价
     */
    private fun getPrevPrice(bean: HomeItemDetail?): String? {
        val marketPrice = bean?.goodsForm?.marketPrice
        val originPrice = bean?.goodsForm?.originPrice
        // A struck-through price appears only without a market price: marketPrice null with
        // originPrice "2499" gives "2499", while any non-empty marketPrice gives "" whatever
        // originPrice holds.
        return if ((marketPrice == null || marketPrice.isEmpty()) && (originPrice == null || originPrice.isEmpty())) {
            //如果市场价和原价都取不到，则划线价返回空
            ""
        } else if (marketPrice == null || marketPrice.isEmpty()) {
            originPrice
        } else {
            ""
        }
    }

    fun setContent(detail: HomeItemDetail?) {
        // A null detail changes nothing, leaving the views as the previous bind set them.
        detail?.let { homeSingleProduct ->
            val activityList = homeSingleProduct.goodsForm?.activityList
            // Stays null when goodsForm is null, which hides the corner image.
            var taskId: String? = null
            homeSingleProduct.goodsForm?.apply {
                taskId = imageLabel
            }
            if (taskId.isNullOrEmpty()) {
                restoreArea.visibility = View.GONE
            } else {
                restoreArea.visibility = View.VISIBLE
                ImageLoader.load(taskId, restoreArea)
            }
            ImageLoader.load(homeSingleProduct.pic).placeholderColor(R.color.pf_home_base_card_bg).into(productImg)

            val nameLabel = homeSingleProduct.goodsForm?.nameLabel
            val title = homeSingleProduct.title
            if (nameLabel.isNullOrEmpty()) {
                productName.setTextViewWithTag(null, title)
            } else {
                productName.setTextViewWithTag(nameLabel, title)
            }
            if (null == homeSingleProduct.goodsForm?.thirdTitle || homeSingleProduct.goodsForm?.thirdTitle?.isEmpty() == true) {
                subTitleTextView.visibility = View.GONE
            } else {
                subTitleTextView.visibility = View.VISIBLE
                subTitleTextView.text = homeSingleProduct.goodsForm?.thirdTitle
            }
            labelLayout.visibility = if (activityList.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // If every activity has type -1, the layout stays visible but receives an empty list.
            if (labelLayout.visibility != View.GONE) {
                activityList?.let {
                    val list: MutableList<Pair<Int, String?>> = ArrayList()
                    activityList.forEach {
                        // -1 marks an activity without a known label type
                        if (it.type != -1) {
                            list.add(Pair(it.type, it.activityInfo))
                        }
                    }
                    labelLayout.updateLabels(list)
                }
            }
            // Example: marketPrice null, price "1999", originPrice "2499" gives current "1999",
            // previous "2499" and symbol "¥".
            val currPrice = getCurrPrice(homeSingleProduct)
            val prevPrice = getPrevPrice(homeSingleProduct)
            val pricePrefix = homeSingleProduct.goodsForm?.pricePrefix ?: ""
            val priceSuffix = homeSingleProduct.goodsForm?.priceSuffix ?: ""
            val currencySymbol = getCurrencySymbol(homeSingleProduct)
            // Arguments go by position, so current price, previous price, prefix, suffix and
            // symbol must stay in these slots.
            priceTextView.update(
                currPrice, null, null, prevPrice, null, true, null,
                pricePrefix, null, priceSuffix, null, null, null,
                null, currencySymbol, null
            )
        }
    }

    override fun bindData(bean: HomeItemDetail?) {
        // The base bind runs first, then setContent redraws the card from the same item.
        super.bindData(bean)
        setContent(bean)
    }
}
