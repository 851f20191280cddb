/*
 * Builds and sends the request for a retention popup's content, publishes the result and decides
 * whether the popup may show. getData fills the query from the public fields, then on success
 * stores the popup flag, numbers each product by position and posts the data to LiveData.
 * isShowDialog reads that flag and LiveData, so it stays false until a response with data has
 * arrived. addPleaseStay sends the pleaseStay value on its own and ignores the response.
 */
package com.heytap.store.base.core.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.api.BaseApiService
import com.heytap.store.base.core.connectivity.NetworkMonitor
import com.heytap.store.base.core.data.ReleaseStayVo
import com.heytap.store.base.core.util.request
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.usercenter.IStoreUserService

class PleaseStayViewModel : BaseViewModel() {

    var pleaseStay: String = ""

    /**
     * 商品id
     */
    var skuId: String = ""

    var putLink: String = ""

    var addetail: String = ""
    /**
     * Looked up lazily on the first getSsoId call; a null service yields an empty ssoid.
     */
    private val userCenterProxy: IStoreUserService? by lazy {
        HTAliasRouter.getInstance().getService(
            IStoreUserService::class.java
        )
    }

    private var canShowStay = false

    var pageBehavior: Boolean = false

    val requestPleaseStayInfo = MutableLiveData<ReleaseStayVo>()

    /**
     * Set pleaseStay, skuId and putLink before calling; on error only a log line is written and
     * earlier state is kept.
     */
    fun getData() {
        val params = hashMapOf<String, String>()
        params["pleaseStay"] = pleaseStay
        params["sectionId"] = "rs_2277420"
        // Empty skuId or putLink is left out of the query entirely rather than sent blank.
        if (skuId.isNotEmpty()) {//商品Id
            params["skuId"] = skuId
        }
        if (putLink.isNotEmpty()) {
            params["putLink"] = putLink
        }
        params["moduleCode"] = "rs_2277420"
        params["moduleName"] = "挽留页面"
        // Both the IP and the ssoid fall back to an empty string when unknown.
        params["clientIp"] = getIPAddress()
        params["ssoid"] = getSsoId()
        (RetrofitManager.getApiService(BaseApiService::class.java) as BaseApiService).getPleaseStayInfo(
            params
        ).request(
            onError = {
                Log.e("PleaseStayViewModel", "$it")
            }, onSuccess = {
                canShowStay = it.data?.isPopUps ?: false
                it.data?.productDetailss?.forEachIndexed { index, productDetailsVo ->
                    productDetailsVo.index = index
                }
                requestPleaseStayInfo.value = it.data
            }
        )
    }

    /**
     * False while pageBehavior is true or no data has been stored, including a success whose data
     * was null; otherwise the server's isPopUps, defaulting to false.
     */
    fun isShowDialog() =
        if (pageBehavior || requestPleaseStayInfo.value == null) false else canShowStay


    private fun getIPAddress(): String {
        return NetworkMonitor.getInstance().networkInfo?.ipAddress ?: ""
    }

    private fun getSsoId(): String {
        return userCenterProxy?.account?.ssoid ?: ""
    }

    fun addPleaseStay() {
        (RetrofitManager.getApiService(BaseApiService::class.java) as BaseApiService).addPleaseStay(
            pleaseStay
        ).request(
            onSuccess = {
            }
        )
    }
}
