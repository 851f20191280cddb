/*
 * Wraps the payment HTTP endpoints of PaymentApiServices in fire-and-forget calls. Each call runs
 * on the RxJava io scheduler and delivers its events to the caller's Observer on the Android main
 * thread. Most methods pass the caller's Observer straight to the request. getPaymentListFormData
 * instead places its own Observer in between. That Observer turns the response into a
 * PaymentsListBean and passes it through filterPaymentListData, which keeps only one of two
 * mutually exclusive UnionPay codes in each detail's payment list.
 */
package com.heytap.store.payment.data

import android.text.TextUtils
import android.util.Log
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.payment.api.PaymentApiServices
import com.heytap.store.payment.strategy.PayType
import com.heytap.store.payment.utils.Util
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * 仓库类
 */
object PaymentRepository {
    /**
     * 查询具体的支付能力
     */
    fun getPaymentListFormData(
        serial: String, walletVersion: String,
        userCenterVersion: String, channel: String,
        observer: Observer<PaymentsListBean>
    ) {
        // Request body sent to either payment-list endpoint; it holds only the order serial and
        // the source channel.
        val map = mutableMapOf<String, Any>()
        map["serial"] = serial
        map["sourceChannel"] = channel
        // Declared outside the anonymous Observer so onNext can assign it; it is only read inside
        // onNext, right after it is set.
        var paymentsListBean: PaymentsListBean? = null
        // When the configured server host contains "test2", both the base domain and the endpoint
        // change. Any other host passes an empty domain to RetrofitManager.
        val envServerHost = UrlConfig.ENV.serverApiHost
        val testEnvDomain =
            if (envServerHost.contains("test2")) "https://test-api.example/test2/" else ""
        val apiServices = RetrofitManager.getApiService(
            PaymentApiServices::class.java,
            testEnvDomain
        )
        // Chosen by the same "test2" check as the domain above, so the test endpoint is always
        // paired with the test domain.
        val observable =
            if (envServerHost.contains("test2")) apiServices.getPaymentTestEvnLists(map) else apiServices.getPaymentLists(
                map
            )
        // Requests go out on the io scheduler and callbacks arrive on the main thread, so the
        // caller's Observer may update UI directly.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NewPaymentListResponse> {
                // Forwarding the Disposable lets the caller cancel the underlying request through
                // its own Observer.
                override fun onSubscribe(d: Disposable) {
                    observer.onSubscribe(d)
                }

                // Converts the response to PaymentsListBean by a JSON round trip, so fields carry
                // over wherever their serialized names match. The filtered copy is then emitted
                // instead of the raw response.
                override fun onNext(t: NewPaymentListResponse) {
                    val jsonResult = GsonUtils.toJson(t)
                    // Full response JSON is logged only when UrlConfig.DEBUG is set.
                    if (UrlConfig.DEBUG) {
                        Log.d("payTest", "getPaymentLists result:$jsonResult")
                    }
                    paymentsListBean =
                        GsonUtils.fromJson(jsonResult, PaymentsListBean::class.java)
                    // Only the first detail's payment list is inspected. The resulting choice is
                    // then applied to every detail. Example: if details[0] has codes [X,
                    // UNIONPAY_OPPO_PAY, UNIONPAY_YSF_PAY], this is true. With Util.isStoreAPP
                    // true, each detail then keeps X and UNIONPAY_OPPO_PAY.
                    val moreThanSaleList =
                        paymentsListBean!!.details?.getOrNull(0)?.paymentListForm?.any { it.paymentCode == PayType.UNIONPAY_OPPO_PAY.payMethod } == true

                    // When the OPPO instalment code is absent or the app is not the store app, YSF
                    // is kept; otherwise OPPO instalment is kept.
                    if (!moreThanSaleList || !Util.isStoreAPP(ContextGetterUtils.getApp())) {
                        //  过滤掉oppo分期支付，只保留云闪付
                        val result =
                            PaymentRepository.filterPaymentListData(
                                paymentsListBean!!,
                                false
                            )
                        // The caller receives the filtered copy, never the unfiltered bean.
                        observer.onNext(result)
                    } else {
                        val result =
                            PaymentRepository.filterPaymentListData(
                                paymentsListBean!!,
                                true
                            )
                        observer.onNext(result)
                    }
                }

                // Errors and completion are forwarded unchanged, so the caller sees the same
                // terminal event as the request.
                override fun onError(e: Throwable) {
                    observer.onError(e)
                }

                override fun onComplete() {
                    observer.onComplete()
                }
            })
    }

    /**
     * 查询渠道
     * @param channel
     * @param observer
     */
    fun queryChannel(channel: String, observer: Observer<Operation>) {
        val apiService = RetrofitManager.getApiService(
            PaymentApiServices::class.java
        )

        // Passes the caller's Observer directly; no mapping or filtering is applied to the
        // Operation result.
        apiService.queryChannel(channel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun clickTieButton(serial: String, observer: Observer<String>) {
        val apiService = RetrofitManager.getApiService(
            PaymentApiServices::class.java
        )

        apiService.clickTieButton(serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Unlike notifyHeytapPay, this sends the serial inside a map keyed "serial" rather than as a
     * bare argument.
     */
    fun checkPay(serial: String, observer: Observer<Operation>) {
        val map = mutableMapOf<String, Any>()
        map.put("serial", serial)

        val apiService = RetrofitManager.getApiService(
            PaymentApiServices::class.java
        )

        apiService.checkPay(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun notifyHeytapPay(serial: String, observer: Observer<Operation>) {
        val apiService = RetrofitManager.getApiService(
            PaymentApiServices::class.java
        )

        apiService.notifyHeytapPay(serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun notifyUnionPay(serial: String, observer: Observer<Operation>) {
        val apiService = RetrofitManager.getApiService(
            PaymentApiServices::class.java
        )
        apiService.notifyUnionPay(serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * The caller builds the whole request map; it is passed through without being changed or
     * checked.
     */
    fun getPrepayOrder(map: Map<String, Any>, observer: Observer<Operation>) {
        val apiService = RetrofitManager.getApiService(
            PaymentApiServices::class.java
        )

        apiService.getPrepayOrder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Sends the raw result string given by the caller; nothing here parses or checks it.
     */
    fun notifyAlipay(resultInfo: String, observer: Observer<Operation>) {
        val apiService = RetrofitManager.getApiService(
            PaymentApiServices::class.java
        )

        apiService.notifyAlipay(resultInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Same map-with-"serial" request shape as checkPay, but the result is a PaySuccess.
     */
    fun paySuccess(serial: String, observer: Observer<PaySuccess>) {
        val map = mutableMapOf<String, Any>()
        map.put("serial", serial)
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        apiService.paySuccess(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun getMoreLink(serial: String, observer: Observer<PaySuccessMoreLink>) {
        val map = mutableMapOf<String, Any>()
        map.put("serial", serial)
        val  apiService= RetrofitManager.getApiService(PaymentApiServices::class.java)
        val observable = apiService.getApiPayMoreLink(map)

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Takes no arguments, so every call issues the same request.
     */
    fun getOrderLink(observer: Observer<Icons>) {
        val apiService = RetrofitManager.getApiService(
            PaymentApiServices::class.java
        )

        apiService.getOrderLink()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * The request map is keyed "skuId" instead of "serial".
     */
    fun getPaySuccessAd(skuId: String, observer: Observer<Products>) {
        val map = mutableMapOf<String, Any>()
        map.put("skuId", skuId)
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)

        apiService.paySuccessAd(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Builds a new bean rather than editing the input. meta and otherParams are shared by
     * reference, and each detail is rebuilt field by field. Within each payment list,
     * UNIONPAY_OPPO_PAY is kept only when isOppoPay is true, and UNIONPAY_YSF_PAY only when it is
     * false. Every other code is kept in its original order.
     */
    fun filterPaymentListData(
        paymentsListBean: PaymentsListBean,
        isOppoPay: Boolean
    ): PaymentsListBean {
        val newPaymentsListBean = PaymentsListBean()
        newPaymentsListBean.meta = paymentsListBean.meta
        newPaymentsListBean.otherParams = paymentsListBean.otherParams
        val newDetailsList: MutableList<PaymentsListBean.DetailsBean?> =
            ArrayList<PaymentsListBean.DetailsBean?>()
        // With null details, the result keeps only meta and otherParams; details is never
        // assigned.
        if (paymentsListBean.details == null) return newPaymentsListBean
        // One new detail is produced for each input detail, so the count and order of details are
        // preserved.
        for (details in paymentsListBean.details) {
            val newDetails: PaymentsListBean.DetailsBean =
                PaymentsListBean.DetailsBean()
            newDetails.orderDetailForm = details.orderDetailForm
            newDetails.totalAmount = details.totalAmount
            newDetails.secondFee = details.secondFee
            newDetails.nowTime = details.nowTime
            newDetails.endTime = details.endTime
            newDetails.isContinuePay = details.isContinuePay
            // A detail whose paymentListForm is null gets no list assigned rather than an empty
            // one.
            if (details.paymentListForm != null) {
                val newPaymentListForm: MutableList<PaymentsListBean.DetailsBean.PaymentListFormBean?> =
                    ArrayList<PaymentsListBean.DetailsBean.PaymentListFormBean?>()
                // Codes are compared with TextUtils.equals, which treats two nulls as equal. A
                // null payment code matches neither exclusive code and so falls to the keep-all
                // branch.
                for (paymentListFormBean in details.paymentListForm) {
                    //oppo分期支付与云闪付只保留其一，其余支付方式全部保留
                    if (TextUtils.equals(
                            paymentListFormBean.getPaymentCode(),
                            PayType.UNIONPAY_OPPO_PAY.payMethod
                        ) || TextUtils.equals(
                            paymentListFormBean.getPaymentCode(),
                            PayType.UNIONPAY_YSF_PAY.payMethod
                        )
                    ) {
                        // Inside this branch the entry is one of the two exclusive codes. Each
                        // flag value keeps exactly one of them and drops the other, including any
                        // duplicates of the dropped code.
                        if (isOppoPay) {
                            //  满足oppo分期支付条件
                            if (TextUtils.equals(
                                    paymentListFormBean.getPaymentCode(),
                                    PayType.UNIONPAY_OPPO_PAY.payMethod
                                )
                            ) {
                                newPaymentListForm.add(paymentListFormBean)
                            }
                        } else {
                            if (TextUtils.equals(
                                    paymentListFormBean.getPaymentCode(),
                                    PayType.UNIONPAY_YSF_PAY.payMethod
                                )
                            ) {
                                newPaymentListForm.add(paymentListFormBean)
                            }
                        }
                    } else {
                        // Any code other than the two exclusive ones is always copied.
                        newPaymentListForm.add(paymentListFormBean)
                    }
                }
                // Entries are the same objects as in the input, so the input and output lists
                // share them.
                newDetails.paymentListForm = newPaymentListForm
            }
            newDetailsList.add(newDetails)
        }
        // Assigned even if every detail was skipped, giving an empty list when details was empty.
        newPaymentsListBean.details = newDetailsList
        return newPaymentsListBean
    }
}
