/*
 * Builds the holder for one product detail media item: type "img" gives an image holder, and any
 * other type, including null, gives a video holder.
 */
package com.heytap.store.product.productdetail.adapter.holder

import com.heytap.store.product.productdetail.data.bean.ProductDetailsBean

/**
 * 商品详情图片/视频
 */
class ProductDetailsViewHolder {

    companion object {

        fun newInstance(data: ProductDetailsBean, reportIndex: Int): DetailsViewHolderProxy {
            var imageViewHolder: DetailsViewHolderProxy
            if (data.type == "img") {
                imageViewHolder = ProductDetailsImageViewHolder()
                // Both branches copy the same entity and report index; the video holder uses them
                // for its exposure report.
                imageViewHolder.entity = data
                imageViewHolder.reportIndex = reportIndex
            } else {
                //视频
                imageViewHolder = ProductDetailsVideoViewHolder()
                imageViewHolder.entity = data
                imageViewHolder.reportIndex = reportIndex
            }
            return imageViewHolder
        }
    }
}
