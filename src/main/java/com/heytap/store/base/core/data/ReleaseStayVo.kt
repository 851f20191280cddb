/*
 * A mutable holder whose fields all start null.
 */
package com.heytap.store.base.core.data

/**
 * 挽留弹窗的内容：是否弹出、样式（frameType）、文案、优惠活动与推荐商品。
 */
class ReleaseStayVo {
    /**
     * Null is distinct from false here; readers must decide how to treat a missing flag.
     */
    var isPopUps: Boolean? = null
    var frameType: Int? = null
    var pleaseStayName: String? = null
    /**
     * transparent and toggle are held as text, not as booleans.
     */
    var transparent: String? = null
    var spuId: String? = null
    var mainTitle: String? = null
    var subTitle: String? = null
    var toggle: String? = null
    var returnDesc: String? = null
    var remainDesc: String? = null
    var activityList: List<ActivityInfo>? = null
    var productDetailss: List<RecommendGoodsDetailVo>? = null
    var customPicture: String? = null
    var popUpLink: String? = null
}
