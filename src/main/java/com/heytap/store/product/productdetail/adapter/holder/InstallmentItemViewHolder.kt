/*
 * Describes one row of the installment detail dialog with a title and a description string and
 * inflates the installment item layout; its bind step sets nothing on the view.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding

import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.sdk.R

/**
 * 分期详情
 */
class InstallmentItemViewHolder : ViewHolderProxy {

    var title : String = ""
    var desc: String = ""


    override fun onBindViewHolder(
        holder: ItemViewHolder<ViewDataBinding>,
        position: Int
    ) {

    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_dialog_installment_item
    }
}
