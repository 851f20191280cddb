/*
 * Binds each GoodsColorAttributesForm to an image item in the pf_product_product_img_item_view
 * layout by loading its color image.
 */
package com.heytap.store.product.productlite.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product.businessbase.data.newdata.GoodsColorAttributesForm
import com.heytap.store.sdk.R

class SelectedProductAdapter :
    BaseQuickAdapter<GoodsColorAttributesForm, BaseViewHolder>(R.layout.pf_product_product_img_item_view){
    override fun convert(holder: BaseViewHolder, data: GoodsColorAttributesForm) {
        val imgView = holder.getView<ImageView>(R.id.iv_selected_product)
        // A null colorUrl is passed to the image loader as an empty string.
        ImageLoader.load(data.colorUrl?:"", imgView)

    }
}
