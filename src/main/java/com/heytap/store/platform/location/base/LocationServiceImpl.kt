/*
 * Resolves the device position through the platform LocationManager. init stores the manager, and
 * a later startLocation uses it: GPS is tried before the network provider, a cached last-known fix
 * is returned at once, and otherwise one update is requested on the main looper. Missing setup,
 * disabled providers and SecurityException are reported through onFailed with the codes in the
 * companion object.
 */
package com.heytap.store.platform.location.base

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener as AndroidLocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.location.base.entity.LocationInfo
import com.heytap.store.platform.location.base.listener.LocationListener

/**
 * 基于系统 LocationManager 的定位：有最近位置直接返回，否则请求一次定位。调用方负责先取得定位权限。
 */
@Route(path = "/location/service")
class LocationServiceImpl : ILocation {

    /**
     * Null until init runs with a non-null context; startLocation treats null as not initialised.
     */
    private var manager: LocationManager? = null

    override fun init(context: Context?) {
        manager = context?.applicationContext?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    @SuppressLint("MissingPermission")
    override fun startLocation(listener: LocationListener<LocationInfo>) {
        // Read once into a local, so the null check and the later calls use the same instance.
        val lm = manager
        if (lm == null) {
            listener.onFailed(CODE_NO_SERVICE, "location service not initialized")
            return
        }
        try {
            // The first enabled provider wins; for example, with GPS off and network on, the
            // network provider is used.
            val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .firstOrNull { lm.isProviderEnabled(it) }
            if (provider == null) {
                listener.onFailed(CODE_DISABLED, "location disabled")
                return
            }
            // A cached fix answers immediately, however old, and no fresh update is requested.
            val last = lm.getLastKnownLocation(provider)
            if (last != null) {
                listener.onSuccess(LocationInfo(last.latitude, last.longitude))
                return
            }
            // Requests one fix and delivers it on the main thread; if no fix arrives, the caller's
            // listener is never called.
            lm.requestSingleUpdate(provider, object : AndroidLocationListener {
                override fun onLocationChanged(location: Location) {
                    listener.onSuccess(LocationInfo(location.latitude, location.longitude))
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                override fun onProviderEnabled(provider: String) {}
                override fun onProviderDisabled(provider: String) {}
            }, Looper.getMainLooper())
        } catch (e: SecurityException) {
            // Missing permission makes the provider calls throw; a null exception message is
            // replaced with a fixed text.
            listener.onFailed(CODE_NO_PERMISSION, e.message ?: "no location permission")
        }
    }

    /**
     * Codes passed to onFailed: 1 when there is no manager, 2 when no provider is enabled, 3 when
     * permission is denied.
     */
    companion object {
        const val CODE_NO_SERVICE = 1
        const val CODE_DISABLED = 2
        const val CODE_NO_PERMISSION = 3
    }
}
