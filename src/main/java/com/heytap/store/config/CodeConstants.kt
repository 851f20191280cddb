package com.heytap.store.config

/**
 * 商城 SDK 向配置接口（/configs/web/advert/{code}）取数据用的运营位编码。
 */
object CodeConstants {
    /** 首页插屏公告 */
    const val SDK_HOME_INTERSTITIAL = "sdk_home_interstitial"
    /** 搜索框热词 */
    const val SDK_HOME_SEARCH_HOTWORD = "sdk_home_search_hotword"
    /** 搜索框开关 */
    const val SDK_HOME_SEARCH_SWITCH = "sdk_home_search_switch"
    /** 首页挂件 */
    const val SDK_HOME_CARD = "sdk_home_card"
    /** 首页主题 */
    const val SDK_HOME_THEME = "sdk_home_theme"
    /** 右上角菜单 */
    const val SDK_HOME_MENU = "sdk_home_menu"
    /** 优惠券页链接 */
    const val SDK_IOT_COUPON_URL = "sdk_iot_coupon_url"
    /** 订单页链接 */
    const val SDK_IOT_ORDER_URL = "sdk_iot_order_url"
    /** 机型推荐商品 */
    const val SDK_MODEL_RECOMMEND = "sdk_model_recommend"
    /** 新品推荐商品 */
    const val SDK_NEW_RECOMMEND = "sdk_new_recommend"
}
