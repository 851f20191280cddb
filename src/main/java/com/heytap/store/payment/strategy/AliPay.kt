package com.heytap.store.payment.strategy

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.data.PaymentRepository
import com.heytap.store.payment.utils.ThreadUtils
import com.heytap.store.payment.utils.reportPayResult
import com.heytap.store.platform.tools.ToastUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Alipay (and Huabei): hands the server's order string to the Alipay SDK off the main thread;
 * resultStatus "9000" is paid, which the server is then told of; any other answer is shown.
 */
class AliPay : AbstractPayService() {

    override fun toPay(activity: Activity, payParams: PayParams): Boolean {
        super.toPay(activity, payParams)
        ThreadUtils.getSinglePool().submit {
            val result = PayTask(activity).payV2(payParams.payMsg, true)
            AndroidSchedulers.mainThread().scheduleDirect { onPayResult(result) }
        }
        return true
    }

    private fun onPayResult(result: Map<String, String>?) {
        val status = result?.get("resultStatus")
        val success = status == "9000"
        val message = when (status) {
            "9000" -> "支付成功"
            "6001" -> "用户取消"
            else -> "支付失败"
        }
        if (success) {
            PaymentRepository.notifyAlipay(result?.get("result") ?: "", object : Observer<Operation> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: Operation) {
                    getPaySuccessMoreLink(payParams.serial)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
        }
        payParams.reportPayResult(success, message)
        // An unpaid answer stays on the cashier page, which tells the user why.
        if (!success) ToastUtils.show(message)
    }
}
