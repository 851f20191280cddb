/*
 * Chooses which price a PriceTextView shows from a PriceInfo, in priority order: marketPrice, then
 * buyPrice, then price. Only the last case also passes originalPrice as a second value. A null
 * info hides the view.
 */
package com.heytap.store.product.businessbase.util

import android.view.View
import com.heytap.store.base.widget.view.PriceTextView
import com.heytap.store.product.businessbase.data.newdata.PriceInfo

fun PriceTextView.setPriceInfo(priceInfo: PriceInfo?) {
    if (priceInfo == null) visibility = View.GONE
    if (priceInfo != null) {
        val price: String
        val originPrice: String
        if (priceInfo.marketPrice.isNullOrEmpty()) {
            if (priceInfo.buyPrice.isNullOrEmpty()) {
                if (priceInfo.originalPrice.isNullOrEmpty()) {
                    price = priceInfo.price ?: ""
                    originPrice = ""
                } else {
                    price = priceInfo.price ?: ""
                    originPrice = priceInfo.originalPrice ?: ""
                }
            } else {
                price = priceInfo.buyPrice ?: ""
                originPrice = ""
            }
        } else {
            price = priceInfo.marketPrice ?: ""
            originPrice = ""
        }
        // When both chosen strings are empty, it calls the no-argument update() before hiding.
        if (price.isEmpty() && originPrice.isEmpty()) {
            update()
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Prefix, suffix and currency tag are passed in every visible case, and the other
            // slots stay null.
            update(price, null, null, originPrice, null, null, null, priceInfo.prefix, null, priceInfo.suffix, null, null, null, null,priceInfo.currencyTag)
        }
    }
}
