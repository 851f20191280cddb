/*
 * Main and sub button status and text, each with plain, on and end forms; every field defaults to
 * null, so callers may set only some.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * Plain statuses are Int while on and end statuses are String.
 */
@Keep
data class ButtonForm(
    val mainStatus: Int? = null,
    val mainText: String? = null,
    val subStatus: Int? = null,
    val subText: String? = null,
    val mainOnStatus: String? = null,
    val mainOnText: String? = null,
    val mainEndStatus: String? = null,
    val mainEndText: String? = null,
    val subOnStatus: String? = null,
    val subOnText: String? = null,
    val subEndStatus: String? = null,
    val subEndText: String? = null,
)
