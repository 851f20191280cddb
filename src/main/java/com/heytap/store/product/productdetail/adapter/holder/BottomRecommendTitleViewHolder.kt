/*
 * A title row above the bottom recommendation list that only inflates its layout and binds no
 * data.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding

import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.sdk.R

class BottomRecommendTitleViewHolder:ViewHolderProxy {
    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_bottom_recommend_title

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
    }
}
