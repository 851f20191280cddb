/*
 * Holds a product's SKU id, price, original price and icon URL in private fields, reached only
 * through explicit getters and setters; every value may be null.
 */
package com.heytap.store.homemodule.data

import androidx.annotation.Keep

@Keep
class LiveGood(
    private var skuId: Int?,
    private var price: Double?,

    private var originPrice: String?,
    private var iconUrl: String?
) {


    fun getIconUrl(): String? {
        return iconUrl
    }

    fun getOriginPrice(): String? {
        return originPrice
    }

    /**
     * Returns the current price as a Double, while the original price is kept as a String.
     */
    fun getPrice(): Double? {
        return price
    }

    fun getSkuId(): Int? {
        return skuId
    }

    fun setIconUrl(iconUrl: String?) {
        this.iconUrl = iconUrl
    }

    fun setOriginPrice(originPrice: String?) {
        this.originPrice = originPrice
    }

    fun setPrice(price: Double?) {
        this.price = price
    }

    fun setSkuId(skuId: Int?) {
        this.skuId = skuId
    }
}
