/*
 * A spacer row for the product detail list that only inflates its layout and binds no data.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding

import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.sdk.R

class BottomMarginViewHolder:ViewHolderProxy {
    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_bottom_margin

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {

    }
}
