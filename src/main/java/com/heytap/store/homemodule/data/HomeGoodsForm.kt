package com.heytap.store.homemodule.data

import androidx.annotation.Keep
import com.heytap.store.product.businessbase.data.GoodsActivityBean

/**
 * The goods shown by a home product card: prices, labels and the recommendation trace that the
 * exposure reports carry. The need* flags are worked out by the adapters before binding.
 */
@Keep
class HomeGoodsForm {
    var skuId: Int? = -1
    var price: String = ""
    var marketPrice: String = ""
    var originPrice: String = ""
    var pricePrefix: String = ""
    var priceSuffix: String = ""
    var nameLabel: String = ""
    var imageLabel: String = ""
    var thirdTitle: String = ""
    var heytapInfo: String = ""
    var activityList: MutableList<GoodsActivityBean>? = null
    var extendList: MutableList<String>? = null
    var needDiscountLayout: Boolean = false
    var needHeyTapLayout: Boolean = false
    var needExtendLayout: Boolean = false
    var weight: String? = null
    var sectionId: String? = null
    var sceneId: String? = null
    var expId: String? = null
    var strategyId: String? = null
    var retrieveId: String? = null
    var logId: String? = null
    var isRecommendation: String? = null
    private var transparent: String? = null

    fun getTransparent() = transparent
}
