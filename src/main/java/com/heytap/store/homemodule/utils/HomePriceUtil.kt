/*
 * Decides how prices appear on home cards: getCurrencySymbol checks the market price text for
 * emptiness or a half- or full-width question mark, and setPriceForOnHalfCard switches a
 * PriceTextView between a number and free text.
 */
package com.heytap.store.homemodule.utils

import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.homemodule.data.BusinessDetail
import com.heytap.store.homemodule.data.HomeItemDetail

//市场价为空或包含问号时返回货币符号，否则不显示
fun getCurrencySymbol(bean: HomeItemDetail): String =
        if (bean.goodsForm?.marketPrice.isNullOrEmpty() || ((bean.goodsForm?.marketPrice?.contains("?")
                ?: false)
                    || (bean.goodsForm?.marketPrice?.contains("？") == true))
        ) "¥" else ""

fun setPriceForOnHalfCard(detail: BusinessDetail?, priceTextView: PriceTextView) {
    detail ?: return
    // Any non-empty text replaces the price and turns off the original price, the currency sign
    // and bold; a null detail leaves the view unchanged.
    priceTextView.update(
        price = if (detail.text.isNullOrEmpty()) {
            detail.price
        } else {
            detail.text
        },
        originalPrice = if (detail.text.isNullOrEmpty()) {
            detail.originalPrice
        } else {
            ""
        },
        currency = if (detail.text.isNullOrEmpty()) {
            "¥"
        } else {
            ""
        },
        isShowOriginalPrice = detail.text.isNullOrEmpty(),
        isPriceBold = detail.text.isNullOrEmpty()
    )
}
