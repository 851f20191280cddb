/*
 * Binds one image-and-text advertisement item on the product detail page. The only binding is a
 * click handler that opens the item's link and reports an ad click event with the item's slot, sku
 * id and title.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.product.businessbase.data.pb.ProductDetailInfos
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.sdk.R

class ProductAdvertiseItemViewHolder(var entity: ProductDetailInfos) : ViewHolderProxy {
    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_product_advertise_item
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.itemView.noFastClickListener {
            navigation(entity.link ?: "", it.context)

            // The slot index wraps every four items; for example, position 5 reports "1" and
            // position 8 reports "0".
            val adPosition = position % 4
            StatisticsUtil.storeAppAdClick(SensorsBean().apply {
                setValue("module", "商详-图文广告")
                setValue("toolid", "00000")
                setValue("adPosition", adPosition.toString())
                // A missing sku id or title is sent as an empty string, and attach carries the
                // page-level sku from ProductDetailDataReport.
                setValue("adId", entity.skuId?.toString() ?: "")
                setValue("adName", entity.title ?: "")
                setValue("attach", ProductDetailDataReport.skuId)
            })
        }
    }
}
