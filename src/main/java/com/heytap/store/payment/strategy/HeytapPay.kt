/*
 * Runs a web-based payment for one order and waits for its result on an app-wide event bus. toPay
 * parses the order's JSON payMsg, opens the payment page through StorePayServiceImpl, then
 * subscribes for an event tagged "heytapResponse" whose OrderResponse code decides the reported
 * result and, on success, a server notification that ends in getPaySuccessMoreLink. onResume
 * separately re-queries the prepay order and treats an "already paid" message the same way.
 * busDisposable holds the single bus subscription; each toPay replaces it and onDestroy releases
 * it.
 */
package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.finshell.sdk.android.model.OrderResponse
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.HeyTapPayParams
import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.data.PaymentRepository
import com.heytap.store.payment.service.StorePayServiceImpl
import com.heytap.store.payment.utils.reportPayResult
import com.heytap.store.platform.tools.GsonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class HeytapPay : AbstractPayService() {
    /**
     * Set from onSubscribe, so a later toPay or onDestroy can cancel the listener that is
     * currently active.
     */
    private var busDisposable: Disposable? = null

    /**
     * 支付
     */
    override fun toPay(activity: Activity, payParams: PayParams): Boolean {
        super.toPay(activity, payParams)
        // payMsg is JSON text that must carry jumpUrl and sdk for the page launch below.
        val params = GsonUtils.fromJson(payParams.payMsg, HeyTapPayParams::class.java)
        val storePayService = StorePayServiceImpl()
        storePayService.run { startHeytapPayWeb(activity, params.jumpUrl, params.sdk) }
        // Drops the listener left by an earlier toPay, so one bus event does not produce more than
        // one reported result.
        busDisposable?.dispose()
        // The result is observed on the main thread, so reporting and the server notification both
        // start from the UI thread.
        RxBus.get().register(RxBus.Event::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<RxBus.Event> {
                override fun onSubscribe(d: Disposable) {
                    busDisposable = d
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
                override fun onNext(event: RxBus.Event) {
                    // All other bus traffic is ignored, and the payload of a matching event is
                    // read as an OrderResponse.
                    if (event.tag == "heytapResponse") {
                        val response = event.o as OrderResponse

                        if (UrlConfig.DEBUG) Log.d("payTest", "heytap pay result:$response")
                        var success = false
                        // For example, code "1000" sets success and notifies the server, "1001"
                        // gives the cancel message, and any other code gives the failure message
                        // with success left false.
                        val stringMessage = if (response.code == "1000") {
                            success = true;
                            notifyHeyTapPay(payParams.serial);
                            "支付成功"
                        } else if (response.code == "1001") {
                            "用户取消";
                        } else {
                            "支付失败"
                        }
                        payParams.reportPayResult(success, stringMessage)
                    }
                }
            })
        // Returns as soon as the page is launched; the actual outcome arrives later through the
        // bus or onResume.
        return true
    }

    /**
     * 通知服务端支付结果
     * @param serial 订单流水号
     */
    private fun notifyHeyTapPay(serial: String) {
        // Any emitted Operation, whatever its content, leads to the follow-up link request; errors
        // are ignored.
        PaymentRepository.notifyHeytapPay(serial, object : Observer<Operation> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: Operation) {
                getPaySuccessMoreLink(payParams.serial)
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    override fun checkPay(serial: String) {
        // The query is built from payParams.toMap(); serial is only passed on to the follow-up
        // call.
        PaymentRepository.getPrepayOrder(payParams.toMap(), object : Observer<Operation> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: Operation) {
                // Uses msg, or meta.errorMessage when msg is empty; both wordings of "order
                // already paid" count as paid.
                val msg = if (t.msg.isNullOrEmpty()) t.meta.errorMessage else t.msg
                if (msg == "订单已支付" || msg == "订单已经支付") {
                    getPaySuccessMoreLink(serial)
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    /**
     * Each resume, for example on returning from the payment page, triggers a status query.
     */
    override fun onResume() {
        checkPay(payParams.serial)
    }

    override fun onDestroy() {
        busDisposable?.dispose()
        // Cleared so that a later toPay starts with no listener to dispose.
        busDisposable = null
    }

}
