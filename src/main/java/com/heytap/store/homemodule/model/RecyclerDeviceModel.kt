/*
 * Builds and sends the signed device-recycle lookup for a channel. getRecyclerDeviceObservable
 * does the work inside flatMap, so the map, timestamp and sign are built when the Observable is
 * subscribed, not when it is created. buildDeviceRecycleRequest fills an ordered map, adds a sign
 * computed over it, and posts it as JSON to the release or non-release endpoint chosen by
 * UrlConfig.ENV.
 */
package com.heytap.store.homemodule.model

import android.os.Build
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.homemodule.api.DuihuanApiService
import com.heytap.store.homemodule.data.DeviceRecycleBean
import io.reactivex.Observable
import io.reactivex.ObservableSource
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * description 回收设备 model，用于获取回收设备的详情
 */
class RecyclerDeviceModel {
    fun getRecyclerDeviceObservable(channelId: String): Observable<DeviceRecycleBean> {
        return Observable.just("")
            .flatMap {
                buildDeviceRecycleRequest(channelId, it)
            }
    }

    private fun buildDeviceRecycleRequest(channelId: String, it: String): ObservableSource<DeviceRecycleBean> {
        // LinkedHashMap keeps insertion order, so the JSON lists the fields in the order they are
        // added, with sign last.
        val map: LinkedHashMap<String, Any?> = linkedMapOf()
        map["channelId"] = channelId
        map["modelCode"] = Build.BRAND + " " + Build.MODEL //oppo a57t
        map["pid"] = "huantai"
        val currentTime = System.currentTimeMillis()
        map["time"] = currentTime

        val sign = GlobalParams.veritySign(map, "YOUR_SIGN_KEY")
        map["sign"] = sign

        val json = GsonUtils.toJsonString(map)
        val body = RequestBody.create(MediaType.parse("application/json"), json)

        val service: DuihuanApiService
        if (UrlConfig.ENV.isRelease) {
            service = RetrofitManager.getApiService(DuihuanApiService::class.java)
            return service.getReleaseDeviceRecycle(body)
        } else {
            service = RetrofitManager.getApiService(DuihuanApiService::class.java)
            return service.getDeviceRecycle(body)
        }
    }
}
