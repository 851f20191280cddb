/*
 * Mutable button state: texts, disabled flag, redirect URL, dialog flag and event type string.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class ButtonBean(
    var disabled: Boolean?,
    var eventType: String?,
    var text: String?,
    var topText: String?,
    var redirectUrl: String?,
    var showDialog: Boolean?
)
