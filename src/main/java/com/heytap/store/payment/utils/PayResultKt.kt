package com.heytap.store.payment.utils

import com.heytap.store.payment.api.PayParams

/** reportPayResult called on the order that was paid. */
@JvmName("reportPayResultOf")
fun PayParams.reportPayResult(success: Boolean, result: String) = reportPayResult(this, success, result)
