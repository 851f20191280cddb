/*
 * Binds a row that attaches an exposure report to the item view whenever entity holds a value. A
 * debounced tap on the text goes through isLoginAsync, which is given a lambda that runs
 * productChangeNew.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData

import com.heytap.store.product.databinding.PfProductProductDetailItemChangeNewBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.bean.ChangeNewBean
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.sdk.R

class ChangeNewViewHolder : ViewHolderProxy {
    val entity = MutableLiveData<ChangeNewBean>()
    /**
     * Defaults to a no-op, so a tap does nothing until the owner assigns a real action.
     */
    var productChangeNew: () -> Unit = {}

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_change_new
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemChangeNewBinding> {

            // A null entity only skips the exposure report. The click listener below is still
            // wired.
            entity.value?.let {
                ProductDetailDataReport.attachExposure(holder.itemView, "以旧换新", "0")
            }

            productChangeNewText.noFastClickListener {
                isLoginAsync(true, {
                    productChangeNew.invoke()
                })
            }
        }
    }
}
