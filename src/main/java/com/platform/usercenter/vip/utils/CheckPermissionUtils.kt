/*
 * Static checks for whether location is turned on and whether a runtime permission is granted;
 * every check returns false when the context is null. The location check asks LocationManager
 * about the GPS and network providers. If that query throws, it falls back to the secure
 * LOCATION_MODE setting.
 */
package com.platform.usercenter.vip.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings

import androidx.core.content.ContextCompat

object CheckPermissionUtils {
    @JvmStatic
    fun isLocationServiceAvailable(context: Context?): Boolean {
        if (context == null) {
            return false
        } else {
            val manager = context.getSystemService(
                Context.LOCATION_SERVICE
            ) as LocationManager
            // Either provider is enough; location counts as off only when both GPS and network
            // report disabled.
            return try {
                // getting GPS status
                val isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)

                // getting network status
                val isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                (isGPSEnabled || isNetworkEnabled)
            } catch (e: Exception) {
                // Any exception from the provider query falls back to reading the system setting
                // instead of propagating.
                isLocationEnabled(context)
            }

        }
    }

    private fun isLocationEnabled(context: Context): Boolean {
        var locationMode = 0
        try {
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)

        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting is treated as location off.
            return false
        }

        // Every mode other than LOCATION_MODE_OFF counts as enabled.
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    //检查定位权限
    @JvmStatic
    fun checkLocationPermission(context: Context?): Boolean {
        // Only fine location is checked, so an app that holds only coarse location gets false.
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @JvmStatic
    fun checkPermission(context: Context?, permission: String?): Boolean {
        if (context == null) {
            return false
        }
        // A null permission name returns false without asking the system.
        if (permission == null) {
            return false
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
