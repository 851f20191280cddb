/*
 * Tracks usable Wi-Fi, secondary Wi-Fi and cellular networks and binds sockets to a chosen one, as
 * one instance per process. requestNetwork adds a per-type InnerNetworkObserver to the shared
 * NetworkObserverGroup and asks DualNetworkMonitor to listen for that type. The cached Network
 * fields are filled at construction and afterwards through the set*Network methods. getNetwork
 * rechecks a cached network's capabilities before it is used and reports the network lost if it no
 * longer qualifies. A failed bindSocket marks its type, so suggestNetwork falls back to DEFAULT
 * until a later bind succeeds, a non-null network is set or the type is unregistered.
 */
package com.heytap.okhttp.extension.dual

import android.annotation.SuppressLint
import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.heytap.annotation.RequiresApi
import com.heytap.common.Logger
import com.heytap.common.bean.NetworkType
import java.lang.ref.WeakReference
import java.net.Socket
import okhttp3.Address

/**
 * @Description 双链路网络管理
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class DualNetworkManager private constructor (val context: Context
                                             , private val networkObserverGroup: NetworkObserverGroup = NetworkObserverGroup()
                                             , private val networkMonitor: DualNetworkMonitor = DualNetworkMonitor(context, networkObserverGroup)){

    companion object {

        const val TAG = "DualNetworkManager"

        @Volatile
        private var sInstance: DualNetworkManager? = null

        @JvmStatic
        fun getInstance(context: Context): DualNetworkManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock keeps two racing threads from each building
            // one. The application context is stored so the singleton holds no shorter-lived
            // context.
            return sInstance ?: synchronized(DualNetworkManager::class.java) {
                sInstance ?: run {
                    DualNetworkManager(context.applicationContext).also {
                        sInstance = it
                    }
                }
            }
        }

        @JvmStatic
        fun tryGetInstance(): DualNetworkManager? {
            return sInstance
        }
    }

    @Volatile
    private var wifiObserver: InnerNetworkObserver? = null
    @Volatile
    internal var wifiNet: Network? = null
    @Volatile
    private var wifiBindFail = false

    @Volatile
    private var subWifiObserver: InnerNetworkObserver? = null
    @Volatile
    internal var subWifiNet: Network? = null
    @Volatile
    private var subWifiBindFail = false

    @Volatile
    private var cellularObserver: InnerNetworkObserver? = null
    @Volatile
    internal var cellularNet: Network? = null
    @Volatile
    private var cellularBindFail = false

    @Volatile
    internal var logger: Logger? = null
    @Volatile
    private var dualConfig: IDualConfig? = null

    init {
        // Runs before any observer is registered, so networks already up at construction are known
        // without waiting for a callback.
        initNetwork(context)
    }

    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    /**
     * 初始化当前已有的网络
     */
    @SuppressLint("MissingPermission")
    private fun initNetwork(context: Context) {
        val cm = DualNetworkMonitor.getConnectivityManager(context)
        cm.let {
            val networks = it.allNetworks
            for (network in networks) {
                // Each network goes to the first type it satisfies, checked in this order. If
                // several networks satisfy one type, the last one listed wins. A network with
                // CAPABILITY can only land in subWifiNet, because isSatisfied never sets wifi for
                // it.
                when {
                    network.isSatisfied(NetworkType.WIFI) -> {
                        wifiNet = network
                    }

                    network.isSatisfied(NetworkType.CELLULAR) -> {
                        cellularNet = network
                    }

                    network.isSatisfied(NetworkType.SUB_WIFI) -> {
                        subWifiNet = network
                    }
                }
            }
        }
    }

    /**
     * 获取指定网络
     *
     * 当链路不可用时，会回调通知{Observer}网络丢失
     *
     * @return [Network?]
     */
    @Synchronized
    private fun getNetwork(type: NetworkType): Network? {
        // Any other type, such as DEFAULT, yields null, and none of the branches below reports a
        // loss for it.
        var target: Network? = when (type) {
            NetworkType.WIFI -> wifiNet
            NetworkType.CELLULAR -> cellularNet
            NetworkType.SUB_WIFI -> subWifiNet
            else -> null
        }

        // A null target fails this check, skips every branch below because each needs a non-null
        // target, and returns null.
        if (target.isSatisfied(type)){
            logger?.d(TAG, "candidate is available")
            return target
        }

        when {
            // A cached network that no longer qualifies is passed to the observer group as lost,
            // and null is returned. This method leaves the cached field itself unchanged.
            target != null && NetworkType.CELLULAR === type -> {
                innerCallOnLost(target, NetworkType.CELLULAR)
                target = null
            }

            target != null && NetworkType.WIFI === type -> {
                innerCallOnLost(target, NetworkType.WIFI)
                target = null
            }

            target != null && NetworkType.SUB_WIFI === type -> {
                innerCallOnLost(target, NetworkType.SUB_WIFI)
                target = null
            }
        }

        return target
    }

    /**
     * 网络是否满足请求
     * [NetworkCapabilities]
     *
     * 副链路 CAPABILITY(30) && INTERNET(12)
     * TRANSPORT_WIFI(1) && INTERNET(12)
     * TRANSPORT_CELLULAR(0) && INTERNET(12) && NOT_ROAMING(18)
     *
     * @param type [NetworkType]
     * @return [Boolean]
     */
    @SuppressLint("MissingPermission", "WrongConstant")
    private fun Network?.isSatisfied(type: NetworkType): Boolean {
        // Every flag starts false except notRoaming. So a null network or missing capabilities
        // leaves internet false, and the result is false for every type.
        var wifi = false
        var cell = false
        var subWifi = false
        var internet = false
        var notRoaming = true

        if (this != null) {
            val cm = DualNetworkMonitor.getConnectivityManager(context)
            val networkCapabilities = cm.getNetworkCapabilities(this)
            if (networkCapabilities != null){
                // A network with CAPABILITY counts only as SUB_WIFI. Its transport is not checked
                // here, so it never satisfies WIFI even on Wi-Fi transport.
                if(networkCapabilities.hasCapability(DualNetworkMonitor.CAPABILITY)) {
                    subWifi = true
                    logger?.d(TAG, "subwifi is isSatisfied: $subWifi")
                } else {
                    wifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    logger?.d(TAG, "wifi is isSatisfied: $wifi")
                }
                cell = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                internet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                notRoaming = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
            }
        }

        // Example: a cellular network with INTERNET but without NOT_ROAMING gives internet=true,
        // notRoaming=false and cell=true, so CELLULAR is false. A Wi-Fi network lacking
        // NOT_ROAMING still passes WIFI, because roaming only matters for CELLULAR.
        return  internet && (notRoaming || type != NetworkType.CELLULAR) && when (type) {
            NetworkType.WIFI -> wifi
            NetworkType.CELLULAR -> cell
            NetworkType.SUB_WIFI -> subWifi
            else -> false
        }
    }

    /**
     * 根据可用网络修正地址指定的网络类型
     */
    private fun suggestNetwork(address: Address?) {
        // A null address, or one asking for DEFAULT, is left unchanged. Otherwise its network is
        // rewritten to whatever suggestNetwork(expect) allows, which may be DEFAULT.
        if (address != null) {
            val expect = address.network
            if (expect != NetworkType.DEFAULT) {
                address.network = suggestNetwork(expect)
            }
        }
    }

    /**
     * 注册{NetworkObserver}
     * 接受副链路回调
     *
     * @param observer [INetworkObserver]
     */
    fun registerObserver(observer: INetworkObserver?) {
        logger?.d(TAG, "registerObserver: ${observer?.type}")
        // A null observer is ignored. Caller observers go in through addObserver, while the
        // per-type internal observers use addMainObserver.
        observer?.let {
            networkObserverGroup.addObserver(it)
        }
    }

    /**
     * 删除{NetworkObserver}
     *
     * @param observer [INetworkObserver]
     */
    fun unregisterObserver(observer: INetworkObserver?) {
        logger?.d(TAG, "unregisterObserver: ${observer?.type}")
        observer?.let {
            networkObserverGroup.removeObserver(observer)
        }
    }

    fun unregisterObservers() {
        networkObserverGroup.removeAll()
    }

    /**
     * 增加回调通知
     *
     * @param type [INetworkObserver.type]
     */
    @Synchronized
    fun requestNetwork(type: NetworkType) {
        when (type) {
            NetworkType.WIFI -> requestWifiNetwork()
            NetworkType.CELLULAR -> requestCellularNetwork()
            NetworkType.SUB_WIFI -> requestSubWifiNetwork()
            else -> {
            }
        }
    }

    /**
     * 删除回调通知
     *
     * @param type [INetworkObserver.type]
     */
    @Synchronized
    fun unregisterNetwork(type: NetworkType) {
        when (type) {
            NetworkType.WIFI -> unregisterWifiNetwork()
            NetworkType.CELLULAR -> unregisterCellularNetwork()
            NetworkType.SUB_WIFI -> unregisterSubWifiNetwork()
            else -> {
            }
        }
    }

    @Synchronized
    private fun requestWifiNetwork() {
        // The observer is created only once per type, but the monitor is asked to register on
        // every call. The monitor itself returns early for Wi-Fi when a callback already exists.
        if (wifiObserver == null) {
            val observer = InnerNetworkObserver(WeakReference(this), NetworkType.WIFI)
            wifiObserver = observer
            networkObserverGroup.addMainObserver(observer)
        }
        networkMonitor.registerNetwork(NetworkType.WIFI)
    }

    @Synchronized
    private fun requestSubWifiNetwork() {
        if (subWifiObserver == null) {
            val observer = InnerNetworkObserver(WeakReference(this), NetworkType.SUB_WIFI)
            subWifiObserver = observer
            networkObserverGroup.addMainObserver(observer)
        }
        networkMonitor.registerNetwork(NetworkType.SUB_WIFI)
    }

    @Synchronized
    private fun requestCellularNetwork() {
        // The monitor has no early return for cellular, so each call files a fresh cellular
        // request. resetCellularObserver relies on this to re-request.
        if (cellularObserver == null) {
            val observer = InnerNetworkObserver(WeakReference(this), NetworkType.CELLULAR)
            cellularObserver = observer
            networkObserverGroup.addMainObserver(observer)
        }
        networkMonitor.registerNetwork(NetworkType.CELLULAR)
    }

    @Synchronized
    private fun unregisterWifiNetwork() {
        // The system callback goes first, then the observer, then the cached network and the
        // failure flag. A later requestWifiNetwork therefore starts with no leftover state.
        networkMonitor.unregisterNetwork(NetworkType.WIFI)
        wifiObserver?.let{
            networkObserverGroup.removeMainObserver(it)
        }
        wifiObserver = null
        wifiNet = null
        wifiBindFail = false
    }

    @Synchronized
    private fun unregisterSubWifiNetwork() {
        networkMonitor.unregisterNetwork(NetworkType.SUB_WIFI)
        subWifiObserver?.let{
            networkObserverGroup.removeMainObserver(it)
        }
        subWifiObserver = null
        subWifiNet = null
        subWifiBindFail = false
    }

    @Synchronized
    private fun unregisterCellularNetwork() {
        networkMonitor.unregisterNetwork(NetworkType.CELLULAR)
        cellularObserver?.let{
            networkObserverGroup.removeMainObserver(it)
        }
        cellularObserver = null
        cellularNet = null
        cellularBindFail = false
    }

    /**
     * 已注册蜂窝回调时，重新请求蜂窝网络
     */
    @Synchronized
    internal fun resetCellularObserver(){
        logger?.d(TAG, "resetCellularObserver")
        // Does nothing unless cellular was requested and not unregistered since.
        if (cellularObserver != null) {
            requestCellularNetwork()
        }
    }

    /**
     * With checkAvailable, the cached network is validated and may be reported lost. Without it,
     * the raw cached value is returned, even if stale.
     */
    internal fun getWifiNetwork(checkAvailable: Boolean): Network? =  if (checkAvailable) getNetwork(NetworkType.WIFI) else wifiNet

    internal fun getSubWifiNetwork(checkAvailable: Boolean): Network? = if (checkAvailable) getNetwork(NetworkType.SUB_WIFI) else subWifiNet

    internal fun getCellularNetwork(checkAvailable: Boolean): Network? = if (checkAvailable) getNetwork(NetworkType.CELLULAR) else cellularNet

    @Synchronized
    internal fun setWifiNetwork(net: Network?){
        wifiNet = net
        // Setting null keeps an earlier bind failure; only a new non-null network resets the flag.
        if (net != null) {
            wifiBindFail = false
        }
    }

    @Synchronized
    internal fun setSubWifiNetwork(net: Network?){
        subWifiNet = net
        if (net != null) {
            subWifiBindFail = false
        }
    }

    @Synchronized
    internal fun setCellularNetwork(net: Network?){
        cellularNet = net
        if (net != null) {
            cellularBindFail = false
        }
    }

    /**
     * 回调通知网络丢失
     */
    private fun innerCallOnLost(network: Network?, networkType: NetworkType) {
        networkObserverGroup.onLost(network, networkType)
    }

    /**
     * 依赖回调，是否可用
     * @return Boolean
     */
    @JvmOverloads
    fun isWifiAvailable(shouldDoubleCheck: Boolean = false): Boolean {
        // The default of false trusts the cached value. Passing true also checks current
        // capabilities and can notify observers of a loss.
        return getWifiNetwork(shouldDoubleCheck) != null
    }

    @JvmOverloads
    fun isSubWifiAvailable(shouldDoubleCheck: Boolean = false): Boolean {
        return getSubWifiNetwork(shouldDoubleCheck) != null
    }

    @JvmOverloads
    fun isCellularAvailable(shouldDoubleCheck: Boolean = false): Boolean {
        return getCellularNetwork(shouldDoubleCheck) != null
    }

    /**
     * 建议指定网络类型
     *
     * @param expect [NetworkType]
     * @return [NetworkType]
     */
    @Synchronized
    private fun suggestNetwork(expect: NetworkType): NetworkType {
        // 建议网络类型
        var suggest = if (getNetwork(expect) != null) expect else NetworkType.DEFAULT
        // 该网络绑定失败过, 强选默认网络出口
        if (suggest == NetworkType.CELLULAR && cellularBindFail || suggest == NetworkType.WIFI && wifiBindFail
                || suggest == NetworkType.SUB_WIFI && subWifiBindFail) {
            logger?.d(TAG, "request network $expect fall back to default")
            suggest = NetworkType.DEFAULT
        }
        // Example: expect CELLULAR with a usable cellular network. With cellularBindFail true the
        // answer is DEFAULT, and with it false the answer is CELLULAR. With no usable cellular
        // network the answer is already DEFAULT before the flag check.
        return suggest
    }

    /**
     * 指定网络尝试bindSocket
     * 当{bindSocket}出错时，指定网络失败，走默认链路，后续[suggestNetwork]自动降级
     *
     * @param rawSocket [Socket]
     * @param networkType 指定网络类型
     * @return [NetworkType]
     */
    fun bindSocket(rawSocket: Socket, networkType: NetworkType): NetworkType {
        // Starting at DEFAULT means both a missing network and a thrown error report the default
        // route.
        var result = NetworkType.DEFAULT
        try {
            logger?.d(TAG, "expected bind network: $networkType")
            getNetwork(networkType).let {
                if (it != null) {
                    // Network.bindSocket runs outside the lock, which is taken only to update the
                    // flag. A successful bind clears that type's failure flag.
                    it.bindSocket(rawSocket)
                    synchronized(this) {
                        when (networkType) {
                            NetworkType.CELLULAR -> cellularBindFail = false
                            NetworkType.WIFI -> wifiBindFail = false
                            NetworkType.SUB_WIFI -> subWifiBindFail = false
                            else -> {
                            }
                        }
                    }
                    logger?.d(TAG, "target network bind: $networkType")
                    result = networkType
                } else logger?.d(TAG, "target network is null: $result")
            }
        } catch (e: Throwable) {
            // Any Throwable, whether from getNetwork or from the bind, marks this type as failed,
            // so suggestNetwork routes later requests for it to DEFAULT. For DEFAULT or any other
            // type, no flag changes.
            logger?.w(TAG, "bind socket error: $e")
            synchronized(this) {
                when (networkType) {
                    NetworkType.CELLULAR -> cellularBindFail = true
                    NetworkType.WIFI -> wifiBindFail = true
                    NetworkType.SUB_WIFI -> subWifiBindFail = true
                    else -> {
                    }
                }
            }
            result = NetworkType.DEFAULT
        }
        return result
    }

    /**
     * 设置配置
     */
    fun setDualConfig(dualConfig: IDualConfig) {
        this.dualConfig = dualConfig
    }
}
