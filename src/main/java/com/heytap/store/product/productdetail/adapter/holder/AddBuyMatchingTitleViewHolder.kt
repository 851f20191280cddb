/*
 * Sends an exposure report for the add-on matching section title each time it is bound, carrying
 * the SKU ids of every item in list joined by commas; nothing on the view itself is set here.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.product.businessbase.data.newdata.AdditionGoodsInfo
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.sdk.R

/**
 * 超值加购模块
 */
class AddBuyMatchingTitleViewHolder(var list: List<AdditionGoodsInfo>) : ViewHolderProxy {

    /**
     * For example, ids 101 and 202 give "101,202", an empty list gives an empty string, and a null
     * id becomes the text "null".
     */
    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        ProductDetailDataReport.elementExposure(
            holder.itemView,
            "300",
            "商品详情页",
            "33",
            "",
            "01",
            "3003301",
            "超值搭配曝光",
            listOf("sku_id" to list.map { it.goodsSkuId.toString() }.joinToString(","))
        )
    }

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_add_buy_matching_title

}
