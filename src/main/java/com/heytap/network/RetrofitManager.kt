package com.heytap.network

import com.heytap.network.converter.JsonOrPbConvertFactory

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Network Provider with Retrofit And Gson features
 *
 */
object RetrofitManager {
    private var okHttpClient: OkHttpClient? = null
    /**
     * Keyed by the exact base URL string. Each Retrofit here shares okHttpClient and is reused on
     * later lookups.
     */
    private val retrofitMap = mutableMapOf<String, Retrofit>()
    private var defaultBaseUrl: String = ""
    var loginAdapter: LoginAdapter? = null

    private fun buildOkHttpClient(builder: OkHttpClient.Builder?): OkHttpClient {
        return builder?.build() ?: createDefaultClient()
    }

    private fun buildRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            // set http client
            client(okHttpClient)
            // add RxJava2 Adapter
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Proto Buffer or Json
            addConverterFactory(JsonOrPbConvertFactory.create())
        }.build()
    }

    private fun getRetrofitByHostName(baseUrl: String): Retrofit =
        synchronized(this) {
            // Runs under the object's lock, so concurrent callers build at most one Retrofit per
            // base URL. Throws if init has not set the client.
            retrofitMap[baseUrl] ?: buildRetrofit(
                baseUrl = baseUrl,
                okHttpClient = okHttpClient
                    ?: throw IllegalArgumentException("the okHttpClient is null,RetrofitManager.init() must be called before using")
            ).also { retrofitMap[baseUrl] = it }
        }

    fun <T> getApiService(service: Class<T>, baseUrl: String? = ""): T {
        val retrofit = when {
            // Null or empty falls back to the base URL passed to init.
            baseUrl.isNullOrEmpty() -> getRetrofitByHostName(defaultBaseUrl)
            else -> getRetrofitByHostName(baseUrl)
        }
        return retrofit.create(service)
    }

    /**
     * input Class Java
     * return target retrofit2
     */
    fun <T> getApiService(baseUrl: String, builder: OkHttpClient.Builder, service: Class<T>): T {
        // Builds a fresh client and Retrofit on every call; nothing is cached in retrofitMap.
        val apiOkHttpClient = builder.build()
        val retrofit = buildRetrofit(baseUrl, apiOkHttpClient)
        return retrofit.create(service)
    }

    /**
     *
     *  init okhttp client and  null param will create default
     *  and add more customize setting here
     *  if not, do not init it will raise a exception
     *  if you want adjust SSL, so add other setting
     */
    fun init(
        baseUrl: String,
        builder: OkHttpClient.Builder? = null,
        loginAdapter: LoginAdapter? = null,
    ) {
        okHttpClient = buildOkHttpClient(builder)
        this.loginAdapter = loginAdapter
        // Builds and caches the default Retrofit before defaultBaseUrl is stored, so a base URL
        // that Retrofit rejects throws here and defaultBaseUrl keeps its old value.
        getRetrofitByHostName(baseUrl)
        defaultBaseUrl = baseUrl
    }
}
