/*
 * Gathers what a product selection dialog shows, including name, image, chosen SKU, engraving
 * icon, banner, accessories, suits, SKU lists, promotion tips, order button and insurance
 * services. It is a plain mutable holder with no logic. Strings default to empty. The three list
 * fields skus, skuBeans and insuranceServiceList start as empty lists, and the other references
 * start as null.
 */
package com.heytap.store.product.productdetail.data

import com.heytap.store.platform.imagepicker.gallerypager.BaseViewEntity
import com.heytap.store.product.businessbase.data.newdata.AdditionGoodsInfo
import com.heytap.store.product.businessbase.data.newdata.AttributesItems
import com.heytap.store.product.businessbase.data.newdata.Suits
import com.heytap.store.product_support.data.LaserPersonal

class SelectProductDialogBean {
    /**
     * 是否具有买一赠一
     */
    var isSupportByOne: Boolean = false
    /**
     * 商品名称
     */
    var name: String = ""

    /**
     * 商品图片
     */
    var url: String = ""
    /**
     * 商品当前售卖皮肤id/精雕皮肤id
     */
    var skuId: Long? = null
    /**
     * 用户选中的sku数据
     */
    var skuSelectBean: SkuSelectBean? = null
    /**
     * 精雕图标
     */
    var laserPersonal: LaserPersonal? = null
    /**
     * 入口条大图
     */
    var largePic : BaseViewEntity? = null

    /**
     * 配件id
     */
    var additionGoodsInfo: List<AdditionGoodsInfo>? = null

    /**
     * suit商品信息
     */
    var suits: List<Suits>? = null
    /**
     * Defaults to an empty string rather than null, so callers test for emptiness.
     */
    var serviceRuleLink: String = ""
    /**
     * 用户选中的sku数据
     */
    var skus : List<AttributesItems> = mutableListOf()
    /**
     * Typed as a read-only List, so replace the whole property to change its contents.
     */
    var skuBeans : List<SkuBean> = mutableListOf()
    /**
     * 一级选卡 套购换购温馨提示icon及内容 eg:以旧换新icon
     */
    var dialogPromotionTips: DialogPromotionTips? = null

    /**
     * 一级选卡 立即订购
     */
    var dialogOrderButton: OrderButtonDataBean? = null

    /**
     * Nullable but starts empty, so callers can meet both null and an empty list.
     */
    var insuranceServiceList: List<InsuranceServiceBean>? = mutableListOf()
}
