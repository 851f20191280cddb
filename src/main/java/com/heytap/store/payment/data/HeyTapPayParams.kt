package com.heytap.store.payment.data

import androidx.annotation.Keep

/** The instalment payment's payMsg: the page that takes the payment and its title. */
@Keep
data class HeyTapPayParams(
    var jumpUrl: String? = null,
    var sdk: String? = null
)
