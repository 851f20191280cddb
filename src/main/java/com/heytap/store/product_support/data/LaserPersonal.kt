package com.heytap.store.product_support.data

import androidx.annotation.Keep

/** A personalised (laser engraving) option of a product: its activity, stock and where it is made. */
@Keep
data class LaserPersonal(
    var activityId: Long? = null,
    var eventType: String? = null,
    var redirectUrl: String? = null,
    var stock: Long? = null,
    var alertBtnName: String? = null
)
