/*
 * Binds the insurance selection row by handing this holder's fields to the layout's
 * insuranceSelectView. Callers set the fields before binding, and later changes show only after
 * the next bind.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.product.databinding.PfProductProductDetailItemInsuranceViewBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.InsuranceServiceBean
import com.heytap.store.product.productdetail.data.ServicesSkuBean
import com.heytap.store.sdk.R

class InsuranceSelectViewHolder : ViewHolderProxy {
    var serviceRuleLink: String = ""
    var list: List<InsuranceServiceBean> = arrayListOf()
    var selectService:List<ServicesSkuBean> = arrayListOf()
    /**
     * Receives the selected service SKUs reported by the view; the default ignores them.
     */
    var onSelectChangeListener:(servicesList:List<ServicesSkuBean>) -> Unit = {}

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_insurance_view
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemInsuranceViewBinding> {
            // The listener is assigned before setNewData, so the view already holds it when it
            // gets the data.
            insuranceSelectView.onSelectChangeListener = onSelectChangeListener
            insuranceSelectView.setNewData(serviceRuleLink,selectService,list)
        }
    }
}
