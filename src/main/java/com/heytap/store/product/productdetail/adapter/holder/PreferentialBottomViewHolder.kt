/*
 * Binds the price explanation row at the bottom of the promotion panel. Tapping its text opens the
 * entity's link and reports a click for that panel. When the link is null, the bind returns early
 * and sets no click listener.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.product.businessbase.data.newdata.PromotionBottomTips
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailItemPreferentialBottomBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.sdk.R

class PreferentialBottomViewHolder(var entity: PromotionBottomTips) : ViewHolderProxy {

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {

        // The link is captured here, so the click handler uses this bind's value even if entity is
        // replaced later.
        val link = entity.link?: return

        holder.bind<PfProductProductDetailItemPreferentialBottomBinding> {
            it.tv.noFastClickListener { tv ->
                navigation(link, tv.context)
                //埋点
                ProductDetailDataReport.productPageClick(module = "优惠说明面板-价格说明")
            }

        }
    }

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_preferential_bottom
}
