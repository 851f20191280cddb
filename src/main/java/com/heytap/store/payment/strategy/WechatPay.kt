/*
 * Pays through the WeChat SDK and turns the app's answer into a result report. toPay parses the
 * JSON in payMsg into WechatPayModel on a single-thread pool, registers the app id, and sends a
 * PayReq; if WeChat is missing it shows a toast instead. At the same time it subscribes on the
 * main thread to RxBus events. A payCode event whose BaseResp is a pay response is mapped to a
 * result text, success also triggers checkPay and setLatestPayOrderTime, and every such response
 * goes to reportPayResult. The subscription's Disposable is the shared state that a new toPay and
 * onDestroy release.
 */
package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.WechatPayModel
import com.heytap.store.payment.utils.setLatestPayOrderTime
import com.heytap.store.payment.utils.reportPayResult
import com.heytap.store.payment.utils.ThreadUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.ToastUtils
import com.oppo.store.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class WechatPay : AbstractPayService() {

    private var wechatPayDisposable: Disposable? = null

    override fun toPay(activity: Activity, payParams: PayParams): Boolean {
        super.toPay(activity, payParams)
        // The parse and the SDK request run off the calling thread, so the RxBus subscription
        // below is registered without waiting for the request to be sent.
        ThreadUtils.getSinglePool().submit(Runnable {
            val wechatPayModel = GsonUtils.fromJson(payParams.payMsg, WechatPayModel::class.java)
            val wxapi: IWXAPI = WXAPIFactory.createWXAPI(activity, null)
            wxapi.registerApp(WXPayEntryActivity.appId)
            // No request is sent when WeChat is missing; the toast is skipped if the activity is
            // already finishing.
            if (!wxapi.isWXAppInstalled) {
                if (!activity.isFinishing) ToastUtils.show("未安装微信，请选择其他支付方式")
                return@Runnable
            }
            // Each PayReq field is copied one to one from the parsed model, with packageX feeding
            // packageValue.
            wxapi.sendReq(PayReq().apply {
                this.appId = wechatPayModel.appid
                this.partnerId = wechatPayModel.partnerid
                this.prepayId = wechatPayModel.prepayid
                this.packageValue = wechatPayModel.packageX
                this.nonceStr = wechatPayModel.noncestr
                this.timeStamp = wechatPayModel.timestamp
                this.sign = wechatPayModel.sign
            })
        })
        // A new toPay call disposes the previous subscription. Events are handled on the main thread.
        RxBus.get().register(RxBus.Event::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<RxBus.Event> {
            override fun onSubscribe(d: Disposable) {
                wechatPayDisposable?.dispose()
                wechatPayDisposable = d
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }

            override fun onNext(event: RxBus.Event) {
                // Events with any other tag, and responses of other types, are ignored without a
                // report.
                if (event.tag == "payCode") {
                    var success = false
                    // The payCode tag is expected to carry a BaseResp in event.o.
                    val resp = event.o as BaseResp
                    if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                        if (UrlConfig.DEBUG) Log.d("payTest", "支付结果返回$resp")
                        val errCode = resp.errCode
                        var result = ""
                        // errCode 0 counts as success and starts checkPay, and -2 reports that the
                        // user cancelled. -1 and every other code report a failure: for example,
                        // errCode -3 leaves success false and result 支付失败.
                        when (errCode) {
                            0 -> {
                                success = true
                                checkPay(payParams.serial)
                                result = "支付成功"
                            }
                            -2 -> result = "用户取消"
                            -1 ->  result = "支付失败"
                            else -> result = "支付失败"
                        }
                        // Only a successful payment updates the latest pay order time.
                        if (success) {
                            setLatestPayOrderTime()
                        }
                        // This report is made for every pay response, successful or not.
                        reportPayResult(payParams, success, result)
                    }
                }
            }
        })
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onResume() {}

    /**
     * Disposing and clearing the field stops result handling once the host is gone, so a later
     * toPay subscribes afresh.
     */
    override fun onDestroy() {
        wechatPayDisposable?.dispose()
        wechatPayDisposable = null
    }
}
