/*
 * Styles one promotion-tip row. On bind it rounds the container with a 12dp corner radius and sets
 * its background from darkColor. The dialogPromotionTips constructor value is kept as a property,
 * but the bind step does not read it.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.res.Resources

import androidx.databinding.ViewDataBinding

import com.heytap.store.product.databinding.PfProductProductDetailItemSkuDiscountInformationBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.DialogPromotionTips
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.sdk.R

class SkuDiscountInformationViewHolder(var dialogPromotionTips: DialogPromotionTips) : ViewHolderProxy {
    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_sku_discount_information
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemSkuDiscountInformationBinding> {
            // The radius is 12 dp times the system display density. For example, density 3.0 gives
            // a 36px radius.
            container.setRectRadius(Resources.getSystem().displayMetrics.density * 12)
            // darkColor picks between #404040 and #0A000000 using the holder's context. The second
            // value has alpha 0x0A over black, so it is almost transparent.
            container.setBackgroundColor(
                darkColor(
                    holder.ctx,
                    "#404040",
                    "#0A000000"
                )
            )
        }
    }
}
