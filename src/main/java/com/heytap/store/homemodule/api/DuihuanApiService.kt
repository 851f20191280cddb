package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.DeviceRecycleBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The trade-in (兑换) partner's device price query: the signed device description goes in the
 * JSON body.
 */
interface DuihuanApiService {

    @POST("/recycle/api/device/price")
    @ResponseFormat("json")
    fun getReleaseDeviceRecycle(@Body body: RequestBody): Observable<DeviceRecycleBean>

    @POST("/recycle/test/api/device/price")
    @ResponseFormat("json")
    fun getDeviceRecycle(@Body body: RequestBody): Observable<DeviceRecycleBean>
}
