/*
 * Supplies the home screen's tab list, either built locally or fetched through HomeRootModel, and
 * reports it through one-shot SingleLiveEvent values.
 */
package com.heytap.store.homemodule.viewmodel

import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.homemodule.model.HomeRootModel
import com.heytap.store.homemodule.utils.OnResultCallback
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent

class HomeRootViewModel : BaseViewModel() {

    val tabs = SingleLiveEvent<List<HomeTabItemBean>>()
    val error = SingleLiveEvent<Exception>()

    fun getTabItems() {
        // In the SDK environment no request is made and the list holds only the main tab. Here
        // value is set directly rather than posted, so this path must run on the main thread.
        if (AppConfig.getInstance().getSdkEnv()) {
            val list: MutableList<HomeTabItemBean> = mutableListOf()
            list.add(HomeTabItemBean.createMainItemTab())
            tabs.value = list
        } else {
            HomeRootModel.getTabs(object : OnResultCallback<List<HomeTabItemBean>> {
                override fun onSuccess(result: List<HomeTabItemBean>, isEmpty: Boolean) {
                    tabs.postValue(result)
                }

                override fun onFail(exception: Exception) {
                    error.postValue(exception)
                }

            })
        }
    }

}
