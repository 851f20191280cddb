/*
 * Reports the device's network state from ConnectivityManager, TelephonyManager and
 * Settings.Global, and relays listener registration to NetworkChangedReceiver. Most checks read
 * the active network through getActiveNetworkInfo, which uses the application context from
 * ContextGetterUtils.getApp(), while isWifiConnected queries the passed context's service.
 * getNetWorkType is the single classifier; getNetWorkTypeName and simplizeNetworkInfo build on it,
 * so callers of those need ACCESS_NETWORK_STATE too. Listener methods hold no state here and all
 * go through NetworkChangedReceiver.get().
 */
package com.heytap.store.platform.tools

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.annotation.RequiresPermission

/**
 * 网络工具类
 */
object NetworkUtils {

    /**
     * 获取活动网络信息，需要权限 [android.Manifest.permission.ACCESS_NETWORK_STATE]。
     *
     * @return [NetworkInfo]
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun getActiveNetworkInfo(): NetworkInfo? {
        // The safe cast yields null when the service is missing or not a ConnectivityManager, so a
        // null result means either no service or no active network, and callers treat both as "no
        // network".
        return (ContextGetterUtils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
    }

    /**
     * 获取网络运营商名称，固定返回空字符串
     *
     * @return 运营商名称
     */
    fun getNetworkOperatorName(): String {
        return ""
    }

    /**
     * 获取当前网络类型，需要权限 [android.Manifest.permission.ACCESS_NETWORK_STATE]。
     *
     * @return 网络类型
     *
     * * [NetworkType.NETWORK_WIFI]
     * * [NetworkType.NETWORK_4G]
     * * [NetworkType.NETWORK_3G]
     * * [NetworkType.NETWORK_2G]
     * * [NetworkType.NETWORK_UNKNOWN]
     * * [NetworkType.NETWORK_NO]
     *
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun getNetWorkType(): NetworkType {
        // NETWORK_NO is kept only when there is no active network info or it is not available.
        var netType = NetworkType.NETWORK_NO
        val info = getActiveNetworkInfo()
        if (info != null && info.isAvailable) {
            // Wi-Fi is tested before mobile; any other transport type falls through to
            // NETWORK_UNKNOWN below.
            if (info.type == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkType.NETWORK_WIFI
            } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                // Maps the mobile subtype to a generation, e.g. subtype NETWORK_TYPE_HSPA gives
                // NETWORK_3G and NETWORK_TYPE_LTE gives NETWORK_4G.
                when (info.subtype) {

                    TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN
                    -> netType = NetworkType.NETWORK_2G

                    TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP
                    -> netType = NetworkType.NETWORK_3G

                    // IWLAN is grouped with LTE here, so it reports NETWORK_4G.
                    TelephonyManager.NETWORK_TYPE_IWLAN, TelephonyManager.NETWORK_TYPE_LTE
                    -> netType = NetworkType.NETWORK_4G
                    else -> {
                        // Subtypes not listed above fall back to the subtype name, compared
                        // case-insensitively: "wcdma" gives NETWORK_3G, and a null or other name
                        // gives NETWORK_UNKNOWN, because Kotlin's nullable equals returns false
                        // for a null receiver.
                        val subtypeName = info.subtypeName
                        netType = when {
                            subtypeName.equals("TD-SCDMA", ignoreCase = true) || subtypeName.equals(
                                "WCDMA",
                                ignoreCase = true
                            ) || subtypeName.equals("CDMA2000", ignoreCase = true) -> NetworkType.NETWORK_3G
                            else -> NetworkType.NETWORK_UNKNOWN
                        }
                    }
                }
            } else {
                netType = NetworkType.NETWORK_UNKNOWN
            }
        }
        return netType
    }

    /**
     * 获取网络类型名称
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun getNetWorkTypeName(): String = when (getNetWorkType()) {
        // Each enum value maps to its own constant name; else covers NETWORK_UNKNOWN.
        NetworkType.NETWORK_WIFI -> "NETWORK_WIFI"
        NetworkType.NETWORK_4G -> "NETWORK_4G"
        NetworkType.NETWORK_3G -> "NETWORK_3G"
        NetworkType.NETWORK_2G -> "NETWORK_2G"
        NetworkType.NETWORK_NO -> "NETWORK_NO"
        else -> "NETWORK_UNKNOWN"
    }

    /**
     * 获取电话的类型
     * result如下：
     * [TelephonyManager.PHONE_TYPE_CDMA]
     * [TelephonyManager.PHONE_TYPE_GSM]
     * 无法获取时返回-1
     */
    fun getPhoneType(context: Context) =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.phoneType
            ?: -1

    /**
     * 判断是否使用4G网络
     * 需要权限 Manifest.permission.ACCESS_NETWORK_STATE
     *
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun is4G(context: Context): Boolean {
        // Only the subtype is compared, so IWLAN, which getNetWorkType counts as 4G, returns false
        // here; the context argument is not read.
        val info = getActiveNetworkInfo()
        return info != null && info.isAvailable && info.subtype == TelephonyManager.NETWORK_TYPE_LTE
    }

    /**
     * 判断飞行模式
     * 0是关，1是开
     */
    fun isAirPlaneModeOn(context: Context): Boolean {
        return try {
            // The global setting is 1 when airplane mode is on, so any other stored value returns
            // false; a missing setting throws SettingNotFoundException, which is caught and also
            // returns false.
            Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON
            ) == 1
        } catch (exception: Settings.SettingNotFoundException) {
            exception.printStackTrace()
            false
        }

    }

    /**
     * 判断有无网络
     *
     * @return 有无网络
     *
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isAvailable(context: Context): Boolean {
        // Checks availability only; an available network may still not be connected, which
        // isConnected checks instead.
        val info = getActiveNetworkInfo()
        return info != null && info.isAvailable
    }

    /**
     * 是否已连接网络
     *
     * @return `true`: 是<br></br>
     * `false`: 否
     *
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isConnected(context: Context): Boolean {
        val info = getActiveNetworkInfo()
        return info != null && info.isConnected
    }

    /**
     * 判断是否是wifi连接
     * 需要权限 Manifest.permission.ACCESS_NETWORK_STATE
     *
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isWifiConnected(context: Context): Boolean {
        // Uses the caller's context rather than the application context, and checks only the
        // transport type, not availability.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val wifiInfo = connectivityManager?.activeNetworkInfo
        return wifiInfo != null && wifiInfo.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Lint is silenced for the getNetWorkType calls below, so callers still need
     * ACCESS_NETWORK_STATE.
     */
    @SuppressLint("MissingPermission")
    fun simplizeNetworkInfo(context: Context?, networkInfo: NetworkInfo?): SimpleNetworkInfo? {
        // Without a context, Settings cannot be read, so no info is built.
        if (context == null) {
            return null
        }

        // The connection flags come from the supplied networkInfo, but networkType re-reads the
        // current active network, so the two can disagree if networkInfo describes an earlier
        // state.
        return if (networkInfo != null) {
            // A null or unavailable networkInfo gives the same disconnected result, and only in
            // these cases is airplane mode actually read; connected results report it as false.
            if (!networkInfo.isAvailable) {
                SimpleNetworkInfo(
                    isConnected = false,
                    isWifi = false,
                    isMobile = false,
                    isAirPlaneModeOn = isAirPlaneModeOn(context),
                    networkType = getNetWorkType()
                )
            } else {
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    SimpleNetworkInfo(
                        isConnected = true,
                        isWifi = true,
                        isMobile = false,
                        isAirPlaneModeOn = false,
                        networkType = getNetWorkType()
                    )
                } else {
                    // An available non-Wi-Fi network is connected, but isMobile is true only for
                    // TYPE_MOBILE, e.g. another transport type gives connected=true, isWifi=false,
                    // isMobile=false.
                    SimpleNetworkInfo(
                        isConnected = true,
                        isWifi = false,
                        isMobile = networkInfo.type == ConnectivityManager.TYPE_MOBILE,
                        isAirPlaneModeOn = false,
                        networkType = getNetWorkType()
                    )
                }
            }
        } else {
            SimpleNetworkInfo(
                isConnected = false,
                isWifi = false,
                isMobile = false,
                isAirPlaneModeOn = isAirPlaneModeOn(context),
                networkType = getNetWorkType()
            )
        }
    }

    /**
     * 打开网络设置界面
     */
    fun openWirelessSettings(context: Context) {
        // ACTION_SETTINGS opens the top-level system settings screen.
        context.startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    /**
     * 判断指定的网络状态变化监听器{@param listener}是否注册过。
     *
     * @param listener [OnNetworkStatusChangedListener]
     *
     * `true`: 是<br></br>
     * `false`: 否
     *
     */
    fun isRegisteredNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener): Boolean {
        // All three listener methods use the same receiver instance from
        // NetworkChangedReceiver.get(), so a listener must be unregistered with the same object
        // that was registered.
        return NetworkChangedReceiver.get().isRegistered(listener)
    }

    /**
     * 注册网络状态广播监听
     *
     * @param listener [OnNetworkStatusChangedListener]
     */
    fun registerNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        NetworkChangedReceiver.get().registerListener(listener)
    }

    /**
     * 反注册网络状态广播监听
     *
     *@param listener [OnNetworkStatusChangedListener]
     */
    fun unregisterNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener) {
        NetworkChangedReceiver.get().unregisterListener(listener)
    }
}
