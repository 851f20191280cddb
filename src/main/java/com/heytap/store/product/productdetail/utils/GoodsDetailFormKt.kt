/*
 * Derives view data from a goods detail form and its member promotions: the promotion for the
 * current member level, gifts gathered from promotion details, the stock flag of the selected SKU,
 * and a large-picture gallery entity. SKU lookups compare goodsSkuId as a string with each
 * skuItem's skuId. getStock gives false only when the matching SKU's stock is false; no match or a
 * null stock counts as in stock. getLargePic turns each color parameter into a page image, a label
 * and a swatch, and starts on the color named by the selected SKU's key for the checked dimension.
 */
package com.heytap.store.product.productdetail.utils

import com.heytap.store.platform.imagepicker.gallerypager.BaseViewEntity
import com.heytap.store.platform.imagepicker.gallerypager.ColorListEntity
import com.heytap.store.platform.imagepicker.gallerypager.ColorListType
import com.heytap.store.platform.imagepicker.gallerypager.IndicatorEntity
import com.heytap.store.product.businessbase.data.newdata.AdditionGoodsInfo
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.businessbase.data.newdata.MemberPromotion

/**
 * First detail whose memberLevel equals curMemberLevel; null when none matches or the list is
 * null.
 */
fun MemberPromotion.getCurrentPromotion() = promotionDetails?.find { it.memberLevel == curMemberLevel  }

/**
 * The inner return leaves the whole function with the first matching index; a list with no match
 * gives -1, while a null promotionDetails gives 0.
 */
fun MemberPromotion.getCurrentPromotionPosition() = promotionDetails?.let {
    it.forEachIndexed { index, memberPromotionDetail ->
        if (memberPromotionDetail.memberLevel == curMemberLevel) {
            return index
        }
    }
    -1
}?:0


/**
 * 获取礼品
 */
fun GoodsDetailForm.getGifts() = mutableListOf<AdditionGoodsInfo>().apply {
    // Only details of type "gifts" contribute, appended in order; a form with no promotions yields
    // an empty list.
    this@getGifts.promotions?.detail?.forEach {
        if ("gifts" == it.type) {
            it.gifts?.let{gifts->
                this.addAll(gifts)
            }
        }
    }
}

/**
 * 大图模式
 */
fun GoodsDetailForm.getLargePic():BaseViewEntity?{
    // Null unless enlargePic is exactly true and color parameters exist.
    if (this.enlargePic != true) {
        //不是大图模式
        return null
    }
    if (this.attributesColorParams == null) {
        return null
    }
    val entity = BaseViewEntity()
    // Page 0 stays the start page when no color matches the selected SKU.
    entity.setPosition(0)
    //需要根据规格设置当前选中颜色
    val dimension = this.attributes?.configs?.indexOfFirst { it.checked == 1 }
    // dimension is the index of the first config with checked == 1 (-1 if none, null if configs is
    // null) and picks key1..key5 of the SKU matching goodsSkuId; an index outside 0..4, no SKU or
    // a null key gives an empty string. Example: the checked config at index 1 and key2 "Blue"
    // give selectSku "Blue".
    val selectSku =
        this.attributes?.skuItems?.find { goodsSkuId.toString() == it.skuId }?.let {
            when (dimension) {
                0 -> it.key1
                1 -> it.key2
                2 -> it.key3
                3 -> it.key4
                4 -> it.key5
                else -> null
            }
        } ?: ""
    val imageList = mutableListOf<String>()
    val colorList = mutableListOf<ColorListEntity>()
    val textList = mutableListOf<String>()
    var isColor = false
    // Each parameter adds one image, one label and one swatch, so the three lists stay aligned by
    // index; if several colors equal selectSku the last sets the position. Example: colors [Red,
    // Blue] with selectSku "Blue" start on page 1.
    this.attributesColorParams?.forEachIndexed { index, it ->
        if (it.color == selectSku) {
            //设置为当前颜色
            entity.setPosition(index)
        }
        imageList.add(it.colorUrl ?: "")
        textList.add(it.color ?: "")
        // Inside this let, entity is the ColorListEntity, not the outer BaseViewEntity; a
        // non-empty colorSample makes a picture swatch, otherwise colorValue is used as a color
        // string, empty when null.
        ColorListEntity().let { entity ->
            entity.setColor(
                if (it.colorSample.isNullOrEmpty())
                    it.colorValue ?: ""
                else
                    it.colorSample ?: "")
            entity.setType(
                if (it.colorSample.isNullOrEmpty())
                    ColorListType.ColorString
                else
                    ColorListType.ColorPic)
            colorList.add(entity)
        }

    }
    // If any swatch has an empty color, the indicator gets no colorList and shows only the text
    // labels.
    isColor = colorList.any { it.getColor() == "" }
    entity.setImageList(imageList)
    val indicator = IndicatorEntity()
    if (isColor.not()) {
        indicator.colorList = colorList
    }
    indicator.textList =  textList
    entity.setIndicatorEntity(indicator)
    return entity;
}

/**
 * 获取当前规格库存
 */
fun GoodsDetailForm.getStock(): Boolean = this.attributes?.skuItems?.find { goodsSkuId.toString() == it.skuId }?.stock != false

/** Whether the detail section (pictures and videos) has anything to show. */
fun com.heytap.store.product.productdetail.data.ProductDetailListBean.detailsDataViewHolderIsShow(): Boolean =
    listDetails.isNotEmpty()
