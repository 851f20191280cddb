package com.heytap.store.product.productdetail.data

import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product_support.data.OrderParamsData

/**
 * Only orderButton, orderParamsData, galleryData and priceBarEntity have no defaults, so every
 * construction must supply them, and orderParamsData alone is read-only. Prices are kept as
 * strings that default to empty, and equals and copy cover every field.
 */
data class ProductDetailDataBean (

    var integralJHomePageUrl: String="",// 产品营销页面访问地址
    var servicePageUrl: String="",// 服务保障页面访问地址
    var name:String="",// 产品名称
    var nameExtra:String="",// 产品副标题
    var firstImgUrl:String="",
    var price:String="",//商品售现价
    var originalPrice:String="",// 商品原价
    var marketPrice:String="",//市场价
    var cardListPage:String="",
    var orderButton:OrderButtonDataBean,
    val orderParamsData:OrderParamsData,
    var galleryData:GalleryEntity,
    var goodsDetailForm: GoodsDetailForm? = null,
    var shareData:ShareEntity?=null,
    var shareDataRecommend: ProductDetailRecommendReBateBean? = null,
    var noticeMessage:String?=  null,
    var secKillData: SecKillActivityEntity?=null,
    var startTime:Long?=null,
    var nowTime:Long?=null,
 var groupBuyType: Int? = null,
    var showCart: Boolean = true,//是否可显示购物车
    var productDetailListBean: ProductDetailListBean = ProductDetailListBean(),
    var selectProductDialogBean: SelectProductDialogBean = SelectProductDialogBean(),
    var priceBarEntity:PriceBarEntity,
    var extendInfo: ProductExtendInfoEntity? = null
)
