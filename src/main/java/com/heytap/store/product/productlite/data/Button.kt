/*
 * Data holder for a button's state, text and redirect target.
 */
package com.heytap.store.product.productlite.data

import androidx.annotation.Keep

@Keep
data class Button(
    val disabled: Boolean,
    val eventType: String?,
    val redirectUrl: Any,
    val text: Boolean?,
    val topText: String?
)
