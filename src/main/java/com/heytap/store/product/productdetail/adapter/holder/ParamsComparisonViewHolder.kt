/*
 * Supplies the layout for the quick parameter comparison item. Binding sets nothing, so the row
 * shows only what the layout defines.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.sdk.R

/**
 * 快速对比
 */
class ParamsComparisonViewHolder : ViewHolderProxy {

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_params_comparison

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {



    }
}
