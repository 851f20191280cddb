/*
 * Supplies the coupon section title layout. Binding is empty, so the title comes entirely from the
 * layout.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.sdk.R

/**
 * 优惠券专用标题
 */
class PreferentialCouponTitleViewHolder : ViewHolderProxy {

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_dialog_preferential_item3

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {

    }
}
