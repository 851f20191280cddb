/*
 * Binds one promotion row of the preferential dialog: a title from the promotion detail and, below
 * it, one inflated sub-row for each tips entry. Each sub-row shows a description, an optional
 * sub-description and an optional link view that logs a click and then navigates.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.PromotionDetail
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialItemBinding
import com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialItemViewBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.rgba
import com.heytap.store.product.productdetail.utils.setDarkColor
import com.heytap.store.sdk.R

class PreferentialViewHolder : ViewHolderProxy {

    /**
     * A null value gives an empty title and no sub-rows.
     */
    var promotionDetail: PromotionDetail? = null

    var isVip: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_dialog_preferential_item

    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailDialogPreferentialItemBinding> {
            tvTitle.setDarkColor(rgba(243, 65, 65, 1.0), rgba(240, 52, 70, 1.0))

            tvTitle.text = promotionDetail?.title ?: ""
            // Holders are rebound, so old sub-rows are cleared first; without this, each bind
            // would add another copy of every tip.
            llContent.removeAllViews()
            val inflater = LayoutInflater.from(llContent.context)

            promotionDetail?.goodsPromotionsTipsInfos?.forEach {
                // Passing true attaches the sub-row to llContent at once, so no addView follows;
                // its layout params are then replaced to fill the width, with a 5dp gap below.
                val binding = DataBindingUtil.inflate<PfProductProductDetailDialogPreferentialItemViewBinding>(inflater, R.layout.pf_product_product_detail_dialog_preferential_item_view, llContent, true)!!
                ((binding).root).layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = SizeUtils.dp2px(5)
                }
                // The link view shows only for a non-empty link, and its click reports the tap
                // before navigating.
                binding.tvInsuranceDes.visibility = if (it.link.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.tvInsuranceDes.noFastClickListener { view ->
                    ProductDetailDataReport.productPageClick("会员权益面板-服务")
                    navigation(it.link ?: "", view.context)
                }

                binding.tvDesc.setDarkColor(rgba(255, 255, 255, 0.85), rgba(0, 0, 0, 0.85))
                binding.tvSubDesc.setDarkColor(rgba(255, 255, 255, 0.55), rgba(0, 0, 0, 0.55))
                binding.tvDesc.text = it.desc ?: ""
                // An empty or null subDesc hides that line instead of leaving a blank gap.
                binding.tvSubDesc.visibility = if (it.subDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.tvSubDesc.text = it.subDesc ?: ""

            }

        }
    }
}
