/*
 * Binds one selling-point cell. It shows the form's icon or a fallback drawable, hides the divider
 * on the last cell, and gives only the first cell a 12dp left margin. A click runs
 * scrollProductParam and reports a click event, but only for the 查看参数 entry. totalCount comes from
 * the parent holder and position from the adapter.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.SellParamForm
import com.heytap.store.product.databinding.PfProductProductDetailItemSellingpointviewBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.sdk.R

class SellingPointViewViewHolder : ViewHolderProxy {
    var sellParamForm: SellParamForm? = null
    var totalCount: Int = 0
    var scrollProductParam: () -> Unit = {}

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_sellingpointview
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemSellingpointviewBinding> {
            // A null form or a null or empty icon falls back to the bundled parameter drawable.
            if (sellParamForm?.icon.isNullOrEmpty()) {
                iv.setImageResource(R.drawable.pf_product_product_detail_param)
            } else {
                ImageLoader.load(sellParamForm?.icon ?: "", iv)
            }

            // Example: with totalCount 4, only position 3 hides the divider. If totalCount stays
            // 0, no cell hides it.
            if (totalCount == position + 1) {
                div.visibility = View.GONE
            } else {
                div.visibility = View.VISIBLE
            }

            // Both branches set the margin, because RecyclerView reuses views and a margin from an
            // earlier bind would otherwise stay.
            if (position == 0) {
                (content.layoutParams as? RecyclerView.LayoutParams?)?.apply {
                    leftMargin = SizeUtils.dp2px(12f)
                    // The params are assigned back so the view lays itself out again with the new
                    // margin.
                    content.layoutParams = this
                }
            } else {
                (content.layoutParams as? RecyclerView.LayoutParams?)?.apply {
                    leftMargin = SizeUtils.dp2px(0f)
                    content.layoutParams = this
                }
            }
        }

        // The listener is set on every cell, but it acts only when the subtitle text matches.
        holder.itemView.noFastClickListener {
            if (sellParamForm?.subTitle == "查看参数") {
                scrollProductParam()
                // 埋点
                ProductDetailDataReport.productPageClick(
                    "参数-更多",
                    "",
                    ""
                )
            }
        }
    }
}
