/*
 * Fetches HeyTap Pay entry info for the commodity channel and publishes it through
 * heyTapPayEntryInfo; a failed request is only logged, so observers receive nothing.
 */
package com.heytap.store.product.productdetail.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.request
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.businessbase.data.pb.HeytapPayEntryInfo
import com.heytap.store.product.productdetail.api.ProductCouponApi

class InstallmentViewModel : BaseViewModel() {

    val goodsDetailForm:MutableLiveData<GoodsDetailForm> = MutableLiveData()
    val heyTapPayEntryInfo =MutableLiveData<HeytapPayEntryInfo>()

    fun getHeyTapPayInfo() {
        val route = RetrofitManager.getApiService(ProductCouponApi::class.java)
        // postValue delivers the result on the main thread whichever thread the success callback
        // runs on, and keeps only the latest value if several arrive before delivery.
        request(route.getHeyTapPayInfo("OPPO_MALL_COMMODITY"),
            onFailCallback = {
                Log.e("getHeyTapPayInfo", "onFail")
            },
            onSuccessCallback = { it ->
                heyTapPayEntryInfo.postValue(it)
            }
        )
    }
}
