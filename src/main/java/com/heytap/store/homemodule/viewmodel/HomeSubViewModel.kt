/*
 * Loads a section page by fetching its product data and theme data together, merging them and
 * posting the result to observers. Each request turns its own errors into an empty response, so
 * only a product response without code 200 fails the load. A missing theme only leaves the
 * products without theme info. After the data is filtered, a success may start the device-recycle
 * request.
 */
package com.heytap.store.homemodule.viewmodel

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.request
import com.heytap.store.homemodule.api.HomeApiService
import com.heytap.store.homemodule.data.DeviceRecycleBean
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.model.RecyclerDeviceModel
import com.heytap.store.homemodule.utils.needRequestRecycleData
import com.heytap.store.homemodule.utils.preFilterData
import com.heytap.store.homemodule.utils.handleLiveData
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent

import io.reactivex.Observable

import java.net.ConnectException

//  版块页ViewModel 获取版块主题数据和版块商品数据
class HomeSubViewModel:BaseViewModel() {

    val items = SingleLiveEvent<HomeResponseData>()
    val error = SingleLiveEvent<Throwable>()
    val recycleData = SingleLiveEvent<DeviceRecycleBean>()

    private val deviceRecyclerModel by lazy {
        RecyclerDeviceModel()
    }

    private fun requestRecycleData() {
        request(deviceRecyclerModel.getRecyclerDeviceObservable("1029361"), onSuccess = { recycleData.postValue(it) })
    }

    fun getItemWithTheme(omsId :String,themeId: String) {

        val replaceModuleApiService = RetrofitManager.getApiService(HomeApiService::class.java)
        // onErrorReturn replaces a failed call with an empty HomeResponseData so that zip still
        // emits. The empty product object is then judged by its code below.
        val productObservable =
            replaceModuleApiService.getSubItemData(omsId).onErrorReturn { HomeResponseData() }
        val themeObservable =
            replaceModuleApiService.getSubItemTheme(themeId).onErrorReturn { HomeResponseData() }

        request(
            Observable.zip(themeObservable, productObservable)
            { themeInfoResp, productResp ->
                if (productResp.code != 200) {
                    // An exception thrown inside the zip function reaches onError, so it is posted
                    // to error and items gets nothing.
                    throw ConnectException(
                        "error occurred in getHomeRecommend code = ${productResp.code} " +
                                "msg = ${productResp.errorMessage}"
                    )
                }
                // Theme info is attached only when the theme call returned 200 with non-empty
                // data; otherwise the products are posted without it.
                if (themeInfoResp.code == 200
                    && !themeInfoResp.data.isNullOrEmpty()
                ) {
                    // 设置主题信息
                    productResp.extension = ThemeInfo.fromHomeResponseData(themeInfoResp)
                }
                // 过滤数据
                productResp.preFilterData()
                productResp.handleLiveData()
                return@zip productResp
            },
            onError = {
                error.postValue(it)
            },
            onSuccess =
            { data ->
                items.postValue(data)
                if (data.needRequestRecycleData()) {
                    requestRecycleData()
                }
            }
        )

    }

}
