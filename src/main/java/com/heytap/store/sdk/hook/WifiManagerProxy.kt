package com.heytap.store.sdk.hook

import android.content.Context
import android.net.wifi.WifiManager
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * 商城 SDK 不读取 Wi-Fi 信息：把本进程 WifiManager 的系统服务换成代理，连接信息与扫描结果一律返回空。
 */
object WifiManagerProxy {

    private val BLOCKED = setOf("getConnectionInfo", "getScanResults")

    @JvmStatic
    fun hookWifiManager(context: Context) {
        try {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return
            val field = WifiManager::class.java.getDeclaredField("mService")
            field.isAccessible = true
            val service = field.get(wifiManager) ?: return
            if (Proxy.isProxyClass(service.javaClass)) return
            val handler = InvocationHandler { _, method, args ->
                if (method.name in BLOCKED) null else method.invoke(service, *(args ?: emptyArray()))
            }
            field.set(wifiManager, Proxy.newProxyInstance(service.javaClass.classLoader, service.javaClass.interfaces, handler))
        } catch (e: Throwable) {
            // The field is hidden API; when it is not there the manager is left as it is.
        }
    }
}
