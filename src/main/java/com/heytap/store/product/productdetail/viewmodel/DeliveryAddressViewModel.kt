/*
 * Loads the user's delivery addresses and exposes them with a Gloading status: getAddressList
 * calls the address API with the given encryption string, publishes the details list, and sets
 * status to failed, empty or success for an observer that drives the status view.
 */
package com.heytap.store.product.productdetail.viewmodel

import androidx.lifecycle.MutableLiveData

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.request
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.product.businessbase.data.pb.UserAddressDetails
import com.heytap.store.product.productdetail.api.ProductAddressApi
import com.heytap.store.product.productdetail.utils.status.Gloading

class DeliveryAddressViewModel : BaseViewModel() {

    val status: MutableLiveData<Int> = MutableLiveData()

    val list: MutableLiveData<List<UserAddressDetails>> = MutableLiveData()

    fun getAddressList(encryption:String) {
        val addressApi = RetrofitManager.getApiService(ProductAddressApi::class.java)
        // On success, list is set before status, and both a null and an empty details list map to
        // the empty state rather than success.
        request(
            addressApi.getAddressList(true,encryption),
            onFailCallback = {
                // load failed
                status.value = Gloading.STATUS_LOAD_FAILED
            },
            onSuccessCallback = {
                list.value = it.details
                if (it.details.isNullOrEmpty()) {
                    // empty data
                    status.value = Gloading.STATUS_EMPTY_DATA
                } else {
                    // loaded
                    status.value = Gloading.STATUS_LOAD_SUCCESS
                }
            }
        )
    }
}
