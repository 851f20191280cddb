/*
 * Binds the VIP service item of a product detail list. It inflates the given layout as
 * PfProductProductDetailItemVipServiceBinding, and the bind block sets no data or listeners, so
 * the item shows only its static layout.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.product.databinding.PfProductProductDetailItemVipServiceBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.sdk.R

class VipServiceViewHolder : ViewHolderProxy {
    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, i: Int) {
        holder.bind<PfProductProductDetailItemVipServiceBinding> {

        }
    }

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_vip_service
}
