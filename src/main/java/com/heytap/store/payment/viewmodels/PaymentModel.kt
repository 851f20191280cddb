/*
 * Backs the payment screen: each method sends one PaymentRepository request and routes the reply
 * to LiveData fields according to the response's meta.code. A 403 becomes a login-expired prompt
 * on tokenIsAvailable. The error field is shared by several requests and carries either a server
 * message or, for a failed request, null.
 */
package com.heytap.store.payment.viewmodels

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.payment.data.Icons
import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.data.PaymentRepository
import com.heytap.store.payment.data.PaymentsListBean
import com.heytap.store.platform.mvvm.BaseViewModel

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PaymentModel : BaseViewModel() {
    var payListData: MutableLiveData<PaymentsListBean> = MutableLiveData()
    var error: MutableLiveData<String> = MutableLiveData()
    var tokenIsAvailable: MutableLiveData<String> = MutableLiveData()
    var orderLink: MutableLiveData<String> = MutableLiveData()
    var prepareOrder: MutableLiveData<Operation> = MutableLiveData()
    var location: MutableLiveData<DoubleArray> = MutableLiveData()


    /**
     *
     * @param serial orderSerial
     */
    fun getPaymentListFormData(serial: String, walletVersion: String, userCenterVersion: String, channel: String) {
        val observer = object : Observer<PaymentsListBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: PaymentsListBean) {

                // A 200 delivers the payment list, a 403 the login-expired prompt, and any other
                // code the server's errorMessage on error.
                when (t.meta.code) {
                    200 -> {
                        payListData.postValue(t)
                    }
                    403 ->
                        tokenIsAvailable.postValue("登录态失效，请重新登录")
                    else -> {
                        error.postValue(t.meta.errorMessage)
                    }

                }
            }

            override fun onError(e: Throwable) {
                // Null here marks a request that failed without a response, unlike the message
                // posted for a non-200 code.
                error.postValue(null)
            }

        }
        PaymentRepository.getPaymentListFormData(serial, walletVersion, userCenterVersion, channel,observer )
    }


    fun getOderLink() {
        PaymentRepository.getOrderLink(object : Observer<Icons> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: Icons) {
                // Only a 200 reply with at least one detail posts a link, taken from the first
                // detail; otherwise orderLink keeps its previous value.
                if (t.meta.code == 200) {
                    t.details.firstOrNull()?.let { orderLink.postValue(it.link) }
                }
            }

            override fun onError(e: Throwable) {
                error.postValue(null)
            }

        })
    }

    fun clickTieButton(serial:String){
        // The reply and any error are ignored; nothing is posted to this model's fields.
        PaymentRepository.clickTieButton(serial,object :Observer<String>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: String) {
            }

            override fun onError(e: Throwable) {

            }

        })
    }

    fun getPrepayOrder(map: Map<String, Any>) {
        PaymentRepository.getPrepayOrder(map, object : Observer<Operation> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: Operation) {

                // Every non-403 reply, successful or not, goes to prepareOrder, so its observer
                // must check meta.code itself. The reply is also logged when UrlConfig.DEBUG is
                // set.
                if (t.meta.code == 403) {
                    tokenIsAvailable.postValue("登录态失效，请重新登录")
                } else {
                    prepareOrder.postValue(t)
                }
                if(UrlConfig.DEBUG){
                    Log.d("payTest","getPrepayOrder $t")
                }

            }

            override fun onError(e: Throwable) {
                error.postValue(null)
            }

        })
    }

    fun getLocation_2() {
    }
}
