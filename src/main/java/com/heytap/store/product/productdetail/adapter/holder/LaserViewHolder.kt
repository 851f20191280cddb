/*
 * Binds one toggle tag for the custom pattern or text service. Tapping the tag flips it between
 * selected and unselected and reports the new state through laserOnChangeListener. isCheckable
 * keeps that state on the proxy, so a later bind shows it again.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.product.databinding.PfProductProductDetailItemLaserBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.SkuAttribute
import com.heytap.store.product.productdetail.widget.newsku.SkuStatus
import com.heytap.store.sdk.R

class LaserViewHolder : ViewHolderProxy {

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_laser

    /**
     * Read on every bind to set the tag's status, so a recycled view shows the last choice.
     */
    var isCheckable:Boolean = false

    var  laserOnChangeListener: (Boolean) -> Unit = {  }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemLaserBinding> {
            it.tvTag.status = if (isCheckable) SkuStatus.Selected else SkuStatus.Unselected
            it.tvTag.skuAttribute = SkuAttribute("","图案或文字定制服务")
            it.tvTag.setOnClickListener { view->
                isCheckable =!isCheckable
                // The branch follows the tag's current status. When the tag goes from unselected
                // to selected, the listener receives true.
                if (it.tvTag.status == SkuStatus.Unselected) {
                    it.tvTag.status = SkuStatus.Selected

                    laserOnChangeListener.invoke(true)
                } else {
                    it.tvTag.status = SkuStatus.Unselected

                    laserOnChangeListener.invoke(false)
                }
            }
        }
    }
}
