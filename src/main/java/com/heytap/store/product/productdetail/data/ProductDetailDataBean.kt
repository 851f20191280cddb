/*
 * Holds the data behind a product detail screen, plus shared integer and string constants. The
 * integers tag list row types and video codes, and the strings serve as keys. Everything here is
 * plain data with no behaviour, so its meaning lies in the values that readers compare against.
 */
package com.heytap.store.product.productdetail.data

import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product_support.data.OrderParamsData

/**
 * Four fields have no default (orderButton, orderParamsData, galleryData, priceBarEntity), so
 * every construction must pass them. orderParamsData is val and cannot be reassigned, while the
 * other fields are var.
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

const val IMG = "img"
const val VIDEO = "video"
/**
 * Row-type ids run from 0 to 19 across the constants below, plus -1 for gallery data, and no two
 * share a value, so a new row type needs an unused number.
 */
const val PRODUCT_PRICE_BAR = 0
const val PRODUCT_PROMOTIONS_BAR = 1
const val PRODUCT_BASIC_INFO_BAR = 2
const val PRODUCT_COMPARE_BAR = 3
const val PRODUCT_PARAMETERS_BAR = 4
const val PRODUCT_SKU_BAR = 5
const val PRODUCT_ONLINE_SHOP_BAR = 6
const val PRODUCT_SERVICE_INSTRUCTION_BAR = 7
const val PRODUCT_RANKING_LIST_BAR = 8
const val PRODUCT_TRADE_IN_BAR = 9
const val PRODUCT_AD = 16

const val PRODUCT_EMPTY_TYPE = 17

const val PRODUCT_VIDEO_TYPE = 19

const val PRODUCT_IMG_TYPE = 18

const val PRODUCT_DETAIL_INFO_BAR = 13

//商品对比固定
const val SELLING_POINT = 3
const val SELECTED_PRODUCT = 4
const val PRODUCT_PARAM = 8

/**
 * Request, result and playback codes take 10001 to 10004, and the volume key codes take 10005 and
 * 10006, so none of these six values overlap.
 */
const val VIDEO_REQUEST_CODE = 10001//响应调起播放器
const val VIDEO_RESULT_CODE = 10002

const val VIDEO_PLAY_END = 10003//播放结束
const val VIDEO_PLAY_LOADING = 10004//加载中

const val TOOLBAR_EXPANSION_KEY = "TOOLBAR_EXPANSION_KEY"
const val PRODUCT_PARAMETERS_INFO_BAR = 14
const val PRODUCT_RECOMMEND_BAR = 12
const val PRODUCT_BOTTOM_RECOMMEND_BAR = 15
const val PRODUCT_COMMEND_BAR = 11
const val IMG_GALLARY_DATA_TYPE = -1
const val PRODUCT_COLLOCATION_BAR = 10

const val CONTROL_TYPE = "CONTROL_TYPE"
const val HAS_SUPPORT_LOW_MACHINE = "HAS_SUPPORT_LOW_MACHINE"
/**
 * The four lifecycle states use small values from 1 to 4.
 */
const val VIDEO_ON_RESUME = 1
const val VIDEO_ON_PAUSE = 2
const val VIDEO_ON_DESTROY = 3
const val VIDEO_ON_END = 4


const val VIDEO_MODULE_NAME = "VIDEO_MODULE_NAME"
const val VIDEO_STATUS = "VIDEO_STATUS"
/**
 * Some key strings differ from their constant names, such as "VIDEO_PROGRESS" here, so matching
 * has to use the string value itself.
 */
const val VIDEO_PROGRESS_KEY = "VIDEO_PROGRESS"
const val VIDEO_IS_PLAY = "VIDEO_IS_PLAY"
const val VIDEO_IS_MUTE = "VIDEO_IS_MUTE"
const val VIDEO_RESULT = "VIDEO_RESULT"
const val VIDEO_URL_KEY = "VIDEO_URL"
const val KEYCODE_VOLUME_CHANGE_DOWN = 10006
const val KEYCODE_VOLUME_CHANGE_UP = 10005
const val VIDEO_RX_BUS_TAG = "VIDEO_TAG"
