/*
 * A mutable holder. Every field except index starts null.
 */
package com.heytap.store.base.core.data

/**
 * 挽留弹窗中的一个推荐商品：sku、名称、图片、链接与价格；index 为它在列表中的位置。
 */
class RecommendGoodsDetailVo {
    /**
     * Defaults to 0 until set, so an unset item looks like the first one.
     */
    var index: Int = 0
    var skuId: Long? = null
    var goodsSpuName: String? = null
    var spuDisplayName: String? = null
    var url: String? = null
    var link: String? = null
    var priceInfo: GoodsPriceInfo? = null

    /** 价格：现价、市场价、到手价、前后缀与币种符号 */
    class GoodsPriceInfo {
        /**
         * Prices stay text, with no parsing or formatting here.
         */
        var price: String? = null
        var marketPrice: String? = null
        var buyPrice: String? = null
        var prefix: String? = null
        var suffix: String? = null
        var currencyTag: String? = null
    }
}
