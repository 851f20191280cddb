/*
 * Builds a vertical list of gift rows from addition-goods data, inflating one data-bound item per
 * entry. Each row's click is wired to navigation and a report event. setData clears earlier rows
 * first, so calling it again replaces the list, and a null list leaves the layout empty. The isVip
 * flag only chooses which report module and fields are sent on click.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product.businessbase.data.newdata.AdditionGoodsInfo
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailDialogGiftItemBinding
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.rgba
import com.heytap.store.product.productdetail.utils.setDarkColor
import com.heytap.store.product.productdetail.utils.toPrice
import com.heytap.store.sdk.R

class GiveawayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

    private var inflater: LayoutInflater? = null

    init {
        orientation = LinearLayout.VERTICAL
        inflater = LayoutInflater.from(context)
    }

    fun setData(list: List<AdditionGoodsInfo>?, isVip: Boolean = false) {
        removeAllViews()
        list?.forEach {
            // giftItem is null only when inflater is null, and then the entry is skipped without a
            // row.
            val giftItem = inflater?.let { layoutInflater ->
                DataBindingUtil.inflate<PfProductProductDetailDialogGiftItemBinding>(
                    layoutInflater,
                    R.layout.pf_product_product_detail_dialog_gift_item,
                    null,
                    false
                )
            }
            giftItem?.run {
                giftName.setDarkColor(rgba(255, 255, 255, 0.85), rgba(0, 0, 0, 0.85))
                giftPrice.setDarkColor(rgba(255, 255, 255, 0.55), rgba(0, 0, 0, 0.55))

                giftName.text = it.name ?: ""

                // The price text is still built when originalPrice is null; the row is just hidden
                // in that case.
                giftPrice.visibility = if (it.originalPrice == null) View.GONE else View.VISIBLE
                giftPrice.text = "价值 ${it.originalPrice.toPrice(false)}元"

                // A null url reaches the loader as an empty string.
                ImageLoader.load(it.url ?: "", giftPic)
                giftPic.setBackgroundColor(context.darkColor(rgba(255, 255, 255, 0.3), rgba(250, 250, 250, 1.0)))

                // The listener captures this entry; a null link returns before navigation, so
                // neither navigation nor any report happens.
                root.noFastClickListener { view ->
                    navigation(it.link ?: return@noFastClickListener, view.context)
                    // The VIP panel reports the gift name as a key-value pair, while the normal
                    // case puts the name in attach and the SKU id in attach2.
                    if (isVip) {
                        ProductDetailDataReport.productPageClick(
                                module = "会员权益面板-加赠",
                                list = listOf(
                                        "gift_name" to (it.name ?: "")
                                )
                        )
                    } else {
                        ProductDetailDataReport.productPageClick(
                                module = "赠品广告",
                                attach = it.name ?: "",
                                attach2 = it.goodsSkuId.toString()
                        )
                    }
                }
                // The item was inflated with no parent, so addView gives it the LinearLayout's
                // default params, which are full width and wrap-content height for a vertical
                // layout.
                addView(root)
            }
        }
    }
}
