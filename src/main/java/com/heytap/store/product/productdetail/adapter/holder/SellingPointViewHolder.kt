/*
 * Builds a horizontal strip of selling-point cells. On bind, it wraps each SellParamForm from list
 * in its own SellingPointViewViewHolder and hands them to the shared adapter. When isShowLastItem
 * is set, it adds an extra entry built with the 查看参数 label. Each child gets the cell count and the
 * scrollProductParam callback. list, isShowLastItem and scrollProductParam are read only at bind
 * time, so set them before the row is bound.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.product.businessbase.data.newdata.SellParamForm
import com.heytap.store.product.databinding.PfProductProductDetailItemSellingPointBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.sdk.R

class SellingPointViewHolder : ViewHolderProxy {
    val adapter = CommonAdapter()
    /**
     * Source forms for the strip. Binding never changes it.
     */
    var list = mutableListOf<SellParamForm>()
    var isShowLastItem = false
    /**
     * Passed to every child cell. Only the cell whose subtitle is 查看参数 calls it.
     */
    var scrollProductParam: () -> Unit = {}

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_selling_point
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemSellingPointBinding> {
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = adapter

            // Works on a copy, so appending the extra entry never grows list itself or repeats it
            // on the next bind.
            val data = mutableListOf<SellParamForm>()
            data.addAll(list)

            // total includes the extra entry. For example, 3 forms plus the extra give 4, so only
            // the child at position 3 hides its divider.
            var total = list.size
            if (isShowLastItem) {
                data.add(SellParamForm("", "查看参数", ""))
                total++
            }

            // Every bind replaces the adapter data with new child holders.
            adapter.setNewData(data.map {
                SellingPointViewViewHolder().apply {
                    totalCount = total
                    sellParamForm = it
                    scrollProductParam = this@SellingPointViewHolder.scrollProductParam
                }
            })
        }
    }
}
