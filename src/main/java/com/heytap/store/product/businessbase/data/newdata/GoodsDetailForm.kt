/*
 * Holds the product-detail data for a goods item, including ids, names, prices, times, media
 * resource lists, sharing, services, promotion and bottom-bar data. Every field is nullable, so
 * absent values stay null instead of failing construction. Nested forms such as ResourceForm,
 * BottomBar, PromotionsForm and GoodsColorAttributesForm carry the sub-structures. The top-level
 * constants give each promotion kind a fixed string value.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep
import com.heytap.store.product_support.data.LaserPersonal

/**
 * The six promotion-type constants are plain top-level strings in this package, and each value
 * equals the text after PROMOTION_TYPE_. Because they are strings rather than an enum, any
 * comparison against them must match exactly, including case.
 */
const val PROMOTION_TYPE_CROWN_FUNDING = "CROWN_FUNDING"//冠名宠机
const val PROMOTION_TYPE_DEPOSIT_SALE = "DEPOSIT_SALE"//定金预售
const val PROMOTION_TYPE_FISSION_PINGOU = "FISSION_PINGOU"//裂变拼购
const val PROMOTION_TYPE_REDUCE = "REDUCE"//满减活动
const val PROMOTION_TYPE_FLASH_SALE = "FLASH_SALE"//秒杀活动
const val PROMOTION_TYPE_FULL_PRE_SALE = "FULL_PRE_SALE"//全款预售

@Keep
data class GoodsDetailForm(
    var goodsSpuId: Long? = null,
    var goodsSpuName: String? = null,
    var goodsSkuId: Long? = null,
    var name: String? = null,
    var slogan: String? = null,
    var goodsTopCategoryId: Long? = null,
    var goodsTopCategoryName: String? = null,
    var goodsCategoryId: Long? = null,
    var orderLimited: Int? = null, //限购
    var isCanComment: Int? = null,
    var marketPrice: String? = null,
    var originalPrice: Double? = null,
    var price: Double? = null,
    var url: String? = null,
    var startTime: Long? = null,
    var nowTime: Long? = null,
    var cartListPage: String? = null,
    var quickBuyPage: String? = null,
    var galleryResource: MutableList<ResourceForm>? = null,
    var detailResource: MutableList<ResourceForm>? = null,
    var packageAndParams: MutableList<ResourceForm>? = null,
    var sellParameters: MutableList<SellParamForm>? = null,
    var shareInfo: ShareInfoFrom? = null,
    var packageList: MutableList<AdditionGoodsInfo>? = null,
    var referer: ReferFrom? = null,
    var vipSerForm: VipServiceForm? = null,
    var attributes: AttributesForm? = null,
    var showColorValue: Boolean? = null,
    var showAddPurchase: Boolean? = null,
    var serviceRuleLink: String? = null,
    var serviceForm: MutableList<InsuranceServiceForm>? = null,// 增值服务
    var priceTag: PriceTagFormLocal? = null,
    var button: BottomBar? = null,
    var activity: MarketingActivityForm? = null,
    var seo: SeoInfoForm? = null,
    var promotions:PromotionsForm? = null,
    var heytapInfo: HeytapInfo? = null,
    var quickOrder: Int? = null,
    var paramPageLink: Int? = null,
    var visible: Int? = null,
    var visibleSkuId: Long? = null,
    var visibleNotice: String? = null,
    var noticeMessage: String? = null,
    var shopWindowAdUrl: String? = null,
    var attributesColorParams: MutableList<GoodsColorAttributesForm>? = null,
    var customerServicePage: String? = null,
    var getCoupons: Int? = null,
    var goodsCategoryName: String? = null,
    var shareSwitch: Int? = null,
     var inStockSkuId:Long? = null,
    var link:String? = null,//分享链接
    var nameExtra:String? = null,//副标题
    var creditsHomePageUrl: String? = null,
    var showCart: Int? = null,
    var getCreditsLink: String? = null
, var jsdEnable:Boolean? = null,
    var floatLayer:Boolean? = null,
    var totalSaveMoney: Double? = null,
    var copyProductLink: String? = null,
    var oppoMemberPromotion: MemberPromotion? = null,
    val baseAttributes: List<BaseAttribute>?,
    val bottomBar: BottomBar?,
    val dialogBottomBar: BottomBar?,
    val enlargePic: Boolean?,
    val packageAttributes: List<PackListResourceForm>?,
    val promotionType: String?,
    val purchaseNotesUrl: MutableList<ResourceForm>? = null,
    val payPeriodInfo: PayPeriodInfo? = null,
    val laserPersonal: LaserPersonal? = null,
    val accountCoupon:Boolean?=false,
    val accountCouponHit:Boolean?=false,
    val haveCoupon:Boolean?=false,
    val suits: List<Suits>? = null
){

}
