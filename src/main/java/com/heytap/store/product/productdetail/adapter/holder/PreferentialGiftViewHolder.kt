/*
 * Binds the gift row of the preferential dialog by tinting its title for light and dark mode and
 * passing the gift list and VIP flag to the gift layout.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.product.businessbase.data.newdata.AdditionGoodsInfo
import com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialItem2Binding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.rgba
import com.heytap.store.product.productdetail.utils.setDarkColor
import com.heytap.store.sdk.R

class PreferentialGiftViewHolder : ViewHolderProxy {

    /**
     * Both fields are read only at bind time, so set them before the row is bound; a null list is
     * passed on as it is.
     */
    var gifts: List<AdditionGoodsInfo>? = null

    var isVip: Boolean = false

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_dialog_preferential_item2

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailDialogPreferentialItem2Binding> {
            tvTitle.setDarkColor(rgba(243, 65, 65, 1.0), rgba(240, 52, 70, 1.0))

            giftLayout.setData(gifts, isVip)
        }
    }
}
