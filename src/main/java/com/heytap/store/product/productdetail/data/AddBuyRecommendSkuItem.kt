/*
 * Describes one add-on purchase SKU offer and derives the text, drawable and visibility flag that
 * a list item shows. Prices are formatted through toPrice; goodsPrice is shown struck through, and
 * raiseMoney is shown as the current price. The two mutable flags are declared in the body,
 * outside the constructor, so equals, hashCode, copy and toString ignore them.
 */
package com.heytap.store.product.productdetail.data

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.heytap.store.product.productdetail.utils.toPrice
import com.heytap.store.sdk.R

@Keep
data class AddBuyRecommendSkuItem(
    val goodsName: String,
    val goodsSkuId: Long,
    val goodsUrl: String,
    val goodsPrice: Double,
    val raiseMoney: Double,
    val saveMoney: Double,
    val sort: Int,
    val kind: String?,
) {
    /**
     * Builds a JSON array with exactly one object holding this SKU's id and goodsPrice, for
     * example [{"id":12,"price":99.0}].
     */
    fun getPackageJson(): String {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("id", goodsSkuId)
        jsonObject.addProperty("price", goodsPrice)
        jsonArray.add(jsonObject)
        return jsonArray.toString()
    }

    /**
     * On a fresh builder, start is 0, so the strikethrough covers the whole formatted price.
     */
    fun getOriginPrice(): SpannedString {
        val span = SpannableStringBuilder()
        val strikethroughSpan = StrikethroughSpan()
        val start = span.length
        span.append(goodsPrice.toPrice())
        span.setSpan(strikethroughSpan, start, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(span)
    }

    /**
     * The when covers both Boolean values, so no else branch is needed.
     */
    fun getResId(): Int {
        return when (hasAdd2Cart) {
            true -> R.drawable.product_add_buy_add_2_cart_selected
            false -> R.drawable.pf_product_add_buy_add_2_cart_normal
        }
    }

    fun getCurrentPrice(): String {
        return raiseMoney.toPrice()
    }

    /**
     * Uses an exact comparison, so any nonzero saving keeps the label visible.
     */
    fun getSaveMoneyIsGone(): Boolean {
        return saveMoney == 0.0
    }

    fun getShowSaveMoney(): String {
        return "省${saveMoney.toPrice()}"
    }

    var isSelected: Boolean = false
    var hasAdd2Cart: Boolean = false
}
