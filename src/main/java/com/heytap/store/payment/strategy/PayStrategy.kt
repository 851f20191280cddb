package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import com.heytap.store.payment.api.PayParams

/** One payment method's flow, driven by the cashier page. */
interface PayStrategy {
    fun toPay(activity: Activity, payParams: PayParams): Boolean
    fun onResume()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDestroy()
    fun getPaySuccessMoreLink(serial: String)
}
