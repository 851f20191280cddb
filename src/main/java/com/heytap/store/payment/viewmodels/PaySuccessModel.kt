/*
 * Supplies the payment-success screen's data. Each method starts one PaymentRepository request and
 * posts the outcome to a LiveData field that the screen observes. Results are written with
 * postValue, so a callback on a background thread still reaches observers on the main thread.
 */
package com.heytap.store.payment.viewmodels

import androidx.lifecycle.MutableLiveData

import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.data.PaySuccess
import com.heytap.store.payment.data.PaymentRepository
import com.heytap.store.payment.data.ProductDetailInfos
import com.heytap.store.payment.data.Products
import com.heytap.store.platform.mvvm.BaseViewModel

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PaySuccessModel : BaseViewModel() {
    var aDData: MutableLiveData<ProductDetailInfos> = MutableLiveData()
    var paySuccess: MutableLiveData<PaySuccess> = MutableLiveData()
    var linkButtonText: MutableLiveData<String> = MutableLiveData()


    fun getPaySuccessAd(skuId: String) {
        PaymentRepository.getPaySuccessAd(skuId, object : Observer<Products> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            // Posts only the first info of the first detail; empty or null details, an empty infos
            // list, or an error all post null.
            override fun onNext(t: Products) {
                if (t.details != null && !t.details.isEmpty()) {
                    aDData.postValue(t.details.get(0).infos.getOrNull(0))
                } else {
                    aDData.postValue(null)
                }
            }

            override fun onError(e: Throwable) {
                aDData.postValue(null)
            }

        })
    }

    /**
     * @param serial orderSerial
     */
    fun paySuccess(serial: String) {
        PaymentRepository.paySuccess(serial, object : Observer<PaySuccess>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            // Posts the server result unchanged; a failed request posts null instead.
            override fun onNext(t: PaySuccess) {
                paySuccess.postValue(t)
            }

            override fun onError(e: Throwable) {
                paySuccess.postValue(null)
            }
        })


    }

    fun queryChannel(channel: String) {
        PaymentRepository.queryChannel(channel,object : Observer<Operation>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Operation) {
                // Only a 200 reply with non-empty text is posted; any other reply, and any error,
                // leaves linkButtonText at its previous value.
                if (t.meta.code == 200 && t.linkButtonText.isNotEmpty()) {
                    linkButtonText.postValue(t.linkButtonText)
                }


            }

            override fun onError(e: Throwable) {
            }
        })

    }
}
