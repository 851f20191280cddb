// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
// It serves the configs stored in its config directory (by default
// files/nearx_cloudconfig/<productId>): a row config (type 1) is "<configCode>.json", a JSON array of
// rows whose names match the entity's fields; a file config (type 2) is the file "<configCode>".
// A row config is served at once from what is stored (or the caller's default), and fetched in the
// background (through the app's http client, when one is given) from the config server that the
// setting "backend.server.url" names (cloudconfig/<productId>/<configCode>); an answer that parses as
// rows is stored and, where it changed them, served again. With nothing to serve yet, or with
// fireUntilFetched, the first serving waits for the fetch. An answer that is no rows, or none at all,
// keeps the stored rows. checkUpdate fetches each observed file config from the same path in the
// background before delivering it.
package com.heytap.nearx.cloudconfig

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.heytap.common.LogLevel
import com.heytap.common.Logger
import com.heytap.nearx.cloudconfig.anotation.Config
import com.heytap.nearx.cloudconfig.anotation.Default
import com.heytap.nearx.cloudconfig.api.AreaCode
import com.heytap.nearx.cloudconfig.api.AreaHost
import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.api.FileService
import com.heytap.nearx.cloudconfig.api.StatisticHandler
import com.heytap.nearx.cloudconfig.bean.ConfigTrace
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo
import com.heytap.nearx.cloudconfig.observable.Observable
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.cloudconfig.retry.CustomRetryPolicy
import com.heytap.nearx.net.ICloudHttpClient
import com.heytap.nearx.net.INetworkCallback
import com.heytap.nearx.net.IRequest
import java.io.File
import java.io.FileNotFoundException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class CloudConfigCtrl private constructor(
    private val context: Context,
    val productId: String,
    val configDir: File,
    val logger: Logger,
    private val parser: ConfigParser?,
    private val httpClient: ICloudHttpClient?,
    private val networkCallback: INetworkCallback?,
    private val untilFetched: Boolean
) : FileService {

    private val gson = Gson()
    private val fileSubscribers = ConcurrentHashMap<String, MutableList<Observable.Subscriber<File>>>()
    private var intervalDisabled = false
    @Volatile
    private var productVersion = -1

    class Builder {
        private var productId = ""
        private var env = Env.RELEASE
        private var areaCode = AreaCode.CN
        private var buildInfo: ApkBuildInfo? = null
        private var appName = ""
        private var httpClient: ICloudHttpClient? = null
        private var logLevel = LogLevel.LEVEL_WARNING
        private var logHook: Logger.ILogHook? = null
        private var retryPolicy: CustomRetryPolicy? = null
        private var defaultConfigs: List<Class<*>> = emptyList()
        private var randomTimeRequest = false
        private var networkCallback: INetworkCallback? = null
        private var statisticHandler: StatisticHandler? = null
        private var sampleRatio = 0
        private var configDir: String? = null
        private var areaHost: AreaHost? = null
        private var parser: ConfigParser? = null
        private var localAssets: List<String> = emptyList()
        private var untilFetched = false

        fun productId(productId: String) = apply { this.productId = productId }
        fun apiEnv(env: Env) = apply { this.env = env }
        fun areaCode(areaCode: AreaCode) = apply { this.areaCode = areaCode }
        fun setBuildInfo(buildInfo: ApkBuildInfo) = apply { this.buildInfo = buildInfo }
        fun setAppName(appName: String) = apply { this.appName = appName }
        fun setHttpClient(client: ICloudHttpClient) = apply { this.httpClient = client }
        fun logLevel(level: LogLevel) = apply { this.logLevel = level }
        fun logHook(hook: Logger.ILogHook) = apply { this.logHook = hook }
        fun setRetryPolicy(policy: CustomRetryPolicy) = apply { this.retryPolicy = policy }
        fun defaultConfigs(vararg services: Class<*>) = apply { this.defaultConfigs = services.toList() }
        /** Services whose config ids the parser gives, instead of a [Config] annotation. */
        fun defaultConfigs(parser: ConfigParser, vararg services: Class<*>) = apply {
            this.parser = parser
            this.defaultConfigs = services.toList()
        }
        /** A config's first serving waits for its fetch, instead of serving what is stored. */
        fun fireUntilFetched() = apply { this.untilFetched = true }
        fun areaHost(host: AreaHost) = apply { this.areaHost = host }
        /** Asset files copied into the config directory where no config of that name is stored yet. */
        fun localAssetConfigs(vararg assets: String) = apply { this.localAssets = assets.toList() }
        fun enableRandomTimeRequest(enable: Boolean) = apply { this.randomTimeRequest = enable }
        fun networkCallback(callback: INetworkCallback) = apply { this.networkCallback = callback }
        fun statisticHandler(handler: StatisticHandler, sampleRatio: Int) = apply {
            this.statisticHandler = handler
            this.sampleRatio = sampleRatio
        }
        fun configDir(dir: String) = apply { this.configDir = dir }

        fun build(context: Context): CloudConfigCtrl {
            val app = context.applicationContext ?: context
            val dir = configDir?.let { File(it) } ?: File(app.filesDir, "nearx_cloudconfig/$productId")
            dir.mkdirs()
            val logger = Logger(logLevel).apply { setLogHook(logHook) }
            logger.d("CloudConfig", "product $productId env $env area $areaCode reads configs from $dir")
            for (asset in localAssets) {
                val target = File(dir, File(asset).name)
                if (!target.exists()) runCatching {
                    app.assets.open(asset).use { input -> target.outputStream().use { input.copyTo(it) } }
                }
            }
            return CloudConfigCtrl(app, productId, dir, logger, parser, httpClient, networkCallback, untilFetched).also { areaHost?.onAttach(it) }
        }
    }

    fun disableIntervalTime(disable: Boolean) {
        intervalDisabled = disable
    }

    fun context(): Context = context

    /** The product id and the config version last announced for it (-1 before any). */
    fun productVersion(): Pair<String, Int> = Pair(productId, productVersion)

    /** A newer product version was announced: keep it and deliver the stored files again. */
    fun notifyProductUpdated(version: Int) {
        if (version > productVersion) {
            productVersion = version
            checkUpdate()
        }
    }

    fun fileService(): FileService = this

    /** The stored state of a config; version is the time its data was last written. */
    fun trace(configId: String): ConfigTrace {
        val rows = File(configDir, "$configId.json")
        val file = if (rows.exists()) rows else File(configDir, configId)
        return ConfigTrace(configId, if (file == rows) 1 else 2,
            if (file.exists()) (file.lastModified() / 1000).toInt() else -1,
            if (file.exists()) file.absolutePath else "")
    }

    /** Fetches the observed files in the background and delivers them again to their observers; true once started. */
    fun checkUpdate(): Boolean {
        Scheduler.io().schedule(Runnable {
            fileSubscribers.forEach { (id, subscribers) ->
                val file = File(configDir, id)
                fetchFile(id, file)
                if (file.exists()) subscribers.forEach { it.onNext(file) }
            }
        })
        return true
    }

    override fun observeFile(configId: String): Observable<File> = Observable.create { subscriber ->
        fileSubscribers.getOrPut(configId) { CopyOnWriteArrayList() }.add(subscriber)
        val file = File(configDir, configId)
        if (file.exists()) subscriber.onNext(file)
    }

    /**
     * A service of [Config]-annotated interface: each method returns an Observable of the config's
     * rows (a List), of each row (an entity type), of the first row's value (String, falling back to
     * the [Default] argument), or of its file (File).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        val config = service.getAnnotation(Config::class.java)?.let { Pair(it.configCode, it.type) }
            ?: parser?.configInfo(service)
            ?: throw IllegalArgumentException("${service.name} has no @Config")
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) {
                return@newProxyInstance when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    else -> "${service.name}@CloudConfig"
                }
            }
            var default: Any? = null
            method.parameterAnnotations.forEachIndexed { i, annotations ->
                if (annotations.any { it is Default }) default = args?.get(i)
            }
            val valueType = (method.genericReturnType as? ParameterizedType)?.actualTypeArguments?.get(0)
                ?: Any::class.java
            load(config.first, config.second, valueType, default)
        } as T
    }

    /**
     * Stores the rows the config server gives for configCode in target; an answer that is no rows, or
     * a failed fetch, keeps the stored ones. True when the stored rows changed.
     */
    private fun fetch(configCode: String, target: File): Boolean {
        val base = System.getProperty("backend.server.url", "")
        val client = httpClient ?: return fetchFile(configCode, target, rows = true)
        if (base.isEmpty() || networkCallback?.isNetworkAvailable() == false) return false
        try {
            val response = client.sendRequest(IRequest(base + "cloudconfig/$productId/$configCode"))
            val body = response.body
            if (response.isSuccess && body != null) return store(configCode, target, body, rows = true)
            logger.d("CloudConfig", "config $configCode not fetched: HTTP ${response.code}")
        } catch (e: Exception) {
            logger.d("CloudConfig", "config $configCode not fetched: $e")
        }
        return false
    }

    /** Stores the file the config server gives for configCode (same path as rows); a failed fetch keeps it. */
    private fun fetchFile(configCode: String, target: File, rows: Boolean = false): Boolean {
        val base = System.getProperty("backend.server.url", "")
        if (base.isEmpty() || networkCallback?.isNetworkAvailable() == false) return false
        try {
            val connection = java.net.URL(base + "cloudconfig/$productId/$configCode").openConnection() as java.net.HttpURLConnection
            try {
                if (connection.responseCode == java.net.HttpURLConnection.HTTP_OK) return store(configCode, target, connection.inputStream.use { it.readBytes() }, rows)
                logger.d("CloudConfig", "file $configCode not fetched: HTTP ${connection.responseCode}")
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            logger.d("CloudConfig", "file $configCode not fetched: $e")
        }
        return false
    }

    /** Writes the answer to target, unless rows are expected and it doesn't parse as rows; true when target changed. */
    private fun store(configCode: String, target: File, body: ByteArray, rows: Boolean): Boolean {
        if (rows && runCatching { JsonParser.parseString(String(body)).asJsonArray }.isFailure) {
            logger.d("CloudConfig", "config $configCode kept: the answer is no rows")
            return false
        }
        if (target.exists() && target.readBytes().contentEquals(body)) return false
        // Written aside and moved in, so a reader on another thread never sees half a config.
        File(target.path + ".part").apply { writeBytes(body) }.renameTo(target)
        return true
    }

    private fun load(configCode: String, type: Int, valueType: Type, default: Any?): Observable<Any?> =
        Observable.create { subscriber ->
            if (type == 2 || valueType == File::class.java) {
                val file = File(configDir, configCode)
                if (!file.exists()) throw FileNotFoundException("config $configCode has no file in $configDir")
                subscriber.onNext(file)
                return@create
            }
            val file = File(configDir, "$configCode.json")
            val waits = untilFetched || (!file.exists() && default == null)
            try {
                if (!waits) serve(configCode, file, valueType, default, subscriber)
            } finally {
                Scheduler.io().schedule(Runnable {
                    try {
                        if (fetch(configCode, file) || waits) serve(configCode, file, valueType, default, subscriber)
                    } catch (e: Exception) {
                        subscriber.onError(e)
                    }
                })
            }
        }

    /** Hands the stored rows of configCode (or the default) to subscriber, as valueType says. */
    private fun serve(configCode: String, file: File, valueType: Type, default: Any?, subscriber: Observable.Subscriber<Any?>) {
        val rows: JsonArray? = if (file.exists()) JsonParser.parseString(file.readText()).asJsonArray else null
        when {
            valueType == String::class.java -> {
                val first = rows?.firstOrNull()
                val value = when {
                    first == null -> default
                    first is JsonPrimitive -> first.asString
                    first.isJsonObject && first.asJsonObject.has("value") -> first.asJsonObject.get("value").asString
                    else -> first.toString()
                } ?: throw FileNotFoundException("config $configCode has no value")
                subscriber.onNext(value)
            }
            rows == null && default != null -> subscriber.onNext(default)
            rows == null -> throw FileNotFoundException("config $configCode has no data in $configDir")
            valueType is ParameterizedType && List::class.java.isAssignableFrom(valueType.rawType as Class<*>) ->
                subscriber.onNext(gson.fromJson<Any>(rows, valueType))
            else -> rows.forEach { subscriber.onNext(gson.fromJson<Any>(it, valueType)) }
        }
    }
}
