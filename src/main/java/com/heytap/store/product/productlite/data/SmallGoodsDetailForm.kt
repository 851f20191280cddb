/*
 * Carries one item's button, gallery media, category, SKU and SPU ids, names, link and price tag.
 */
package com.heytap.store.product.productlite.data

import androidx.annotation.Keep
import com.heytap.store.product.businessbase.data.newdata.PriceTagFormLocal

/**
 * Only button and galleryResource are non-nullable, so every other field may be null.
 */
@Keep
data class SmallGoodsDetailForm (
    val button: ButtonSlider,
    val galleryResource: List<MediaResourceForm>,
    val goodsCategoryId: Long?,
    val goodsSkuId: Long?,
    val goodsSpuId: Long?,
    val goodsSpuName: String?,
    val goodsTopCategoryId: Long?,
    val goodsTopCategoryName: String?,
    val link: String?,
    val name: String?,
    val priceTag: PriceTagFormLocal?
)
