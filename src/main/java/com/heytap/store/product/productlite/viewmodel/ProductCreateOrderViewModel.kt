/*
 * Sends three order-related requests through a lazily created repository and reports each result
 * through its own LiveData. buyOrder puts its success in orderData and reports failure only with a
 * toast. buyOrderDownpay puts its success in orderCartData and its failure in errorResponseData.
 * getGoodsSubscribe publishes only its failure, to errorForGoodsSubscribe. The UI must observe the
 * LiveData that matches the call it makes.
 */
package com.heytap.store.product.productlite.viewmodel

import androidx.lifecycle.MutableLiveData
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.product.businessbase.data.pb.Operation
import com.heytap.store.product.businessbase.data.pb.OrderCartInsertForm
import com.heytap.store.product.productlite.data.ProductCreateOrderRespository

/**
 * description 创建订单相关的VM
 *
 */
class ProductCreateOrderViewModel:BaseViewModel(){

    /**
     * 预付下单响应
     */
    val orderCartData:MutableLiveData<OrderCartInsertForm> by lazy {
        MutableLiveData<OrderCartInsertForm>()
    }

    //订单支付响应
    val orderData:MutableLiveData<OrderCartInsertForm> by lazy {
        MutableLiveData<OrderCartInsertForm>()
    }

    //指定商品预约失败
    val errorForGoodsSubscribe:MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    /**
     * 响应网络异常
     */
    val errorResponseData:MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    /**
     * Created on the first request and reused by all three calls for the ViewModel's lifetime.
     */
    private val respository by lazy {
        ProductCreateOrderRespository()
    }

    fun buyOrder(map: MutableMap<String, String>){
        respository.buyOrder(
            map,
            object : HttpResultSubscriber<OrderCartInsertForm>() {
                override fun onFailure(e: Throwable?) {
                    // The base subscriber's failure handling runs before this subscriber's own
                    // reaction.
                    super.onFailure(e)
                    // No LiveData is set here, so observers of orderData get nothing on failure
                    // and the toast is the only signal.
                    ToastUtils.show("请检查网络后重试")
                }

                override fun onSuccess(operation: OrderCartInsertForm) {
                    orderData.value = operation
                }
            })
    }

    fun buyOrderDownpay(map: MutableMap<String, String>){
        respository.buyOrderDownpay(
            map,
            object : HttpResultSubscriber<OrderCartInsertForm>() {
                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // The Throwable is nullable, so observers of errorResponseData can receive
                    // null.
                    errorResponseData.value = e
                }

                override fun onSuccess(operation: OrderCartInsertForm) {
                    orderCartData.value = operation
                }
            })
    }

    /**
     * 指定商品预约
     */
    fun getGoodsSubscribe(skuId: String, type: String){
        respository.getGoodsSubscribe(skuId,type,object: HttpResultSubscriber<Operation>(){
            override fun onSuccess(operation: Operation) {

            }

            override fun onFailure(e: Throwable?) {
                super.onFailure(e)
                // As with the down-payment error, the posted value may be null.
                errorForGoodsSubscribe.value = e
            }
        })
    }
}
