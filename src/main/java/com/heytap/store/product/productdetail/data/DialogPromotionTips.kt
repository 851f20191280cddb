/*
 * Holds three promotion text strings, each defaulting to empty. Each isGone check returns true
 * when its string is empty, so a blank tip reports itself as hidden.
 */
package com.heytap.store.product.productdetail.data

data class DialogPromotionTips (
    var huabei: String = "",
    var gift: String = "",
    var live: String = ""
) {
    fun isGoneGift(): Boolean {
        return gift.isEmpty()
    }

    fun isGoneHuaBei(): Boolean {
        return huabei.isEmpty()
    }

    fun isGoneLive(): Boolean {
        return live.isEmpty()
    }
}
