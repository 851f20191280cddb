/*
 * Handles a payment whose outcome comes back as an activity result. toPay only runs the base step
 * and returns true. onActivityResult reads "pay_result" from the Intent extras; on success it
 * notifies the server and then reports the result. A server reply with a non-empty msg leads to
 * getPaySuccessMoreLink.
 */
package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.data.PaymentRepository
import com.heytap.store.payment.utils.reportPayResult
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject

class UnionPay : AbstractPayService() {
    private val mode = "00"
    var oppoPay = "29"

    /**
     * Nothing is polled on resume; the outcome arrives only through onActivityResult.
     */
    override fun onResume() {}

    /**
     * 支付
     */
    override fun toPay(activity: Activity, payParams: PayParams): Boolean {
        super.toPay(activity, payParams)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with no Intent or no extras is ignored, and nothing is reported.
        if (data != null && data.extras != null) {
            val bundle = data.extras
            val result = bundle!!.getString("pay_result")
            if (UrlConfig.DEBUG) Log.d("payTest", "union pay call back :$result")
            var success = false
            // The match ignores case, so "SUCCESS" also counts; a missing value gives the failure
            // message.
            val stringMessage = if (result.equals("success", ignoreCase = true)) {
                success = true
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("out_trade_no", payParams.payMsg)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The server is notified before the success is reported, and neither step waits
                // for the other.
                notifyUnionPay(payParams.serial)
                "支付成功"
            } else {
                "支付失败"
            }
            payParams.reportPayResult(success, stringMessage)
        }
    }

    /**
     * 通知服务端支付结果
     * @param serial 订单流水号
     */
    private fun notifyUnionPay(serial: String?) {
        // A null serial is sent as an empty string.
        PaymentRepository.notifyUnionPay(serial ?: "", object : Observer<Operation> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: Operation) {
                // Only a reply with a non-empty msg triggers the follow-up link request; errors
                // are ignored.
                if (!t.msg.isNullOrEmpty()) {
                    getPaySuccessMoreLink(payParams.serial)
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

}
