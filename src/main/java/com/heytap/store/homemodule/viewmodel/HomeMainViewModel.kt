/*
 * Loads home recommendation data through HomeMainModel and hands results and failures to observers
 * as one-shot SingleLiveEvent values. A successful load may start a second request for
 * device-recycle data when the response asks for it, so recycleData is posted only after items.
 */
package com.heytap.store.homemodule.viewmodel

import com.heytap.store.base.core.util.request
import com.heytap.store.homemodule.data.DeviceRecycleBean
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.model.HomeMainModel
import com.heytap.store.homemodule.model.RecyclerDeviceModel
import com.heytap.store.homemodule.utils.needRequestRecycleData
import com.heytap.store.homemodule.utils.OnResultCallback
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent

class HomeMainViewModel : BaseViewModel() {
    val items = SingleLiveEvent<HomeResponseData>()
    val error = SingleLiveEvent<Exception>()

    val recycleData = SingleLiveEvent<DeviceRecycleBean>()

    private val deviceRecyclerModel by lazy {
        RecyclerDeviceModel()
    }


    fun requestRecycleData() {
        request(deviceRecyclerModel.getRecyclerDeviceObservable("1029361"), onSuccess = { recycleData.postValue(it) })
    }


    /**
     * firstPage true turns the cache off (useCache = !firstPage), so the first page is fetched
     * fresh, while later calls and the default call may be served from cache.
     */
    fun getRecommendData(firstPage: Boolean = false) {

        HomeMainModel.getRecommendData(object : OnResultCallback<HomeResponseData> {
            override fun onSuccess(result: HomeResponseData, isEmpty: Boolean) {
                items.postValue(result)
                if (result.needRequestRecycleData()) {
                    requestRecycleData()
                }
            }

            override fun onFail(exception: Exception) {
                error.postValue(exception)
            }
        }, useCache = !firstPage)
    }

}
