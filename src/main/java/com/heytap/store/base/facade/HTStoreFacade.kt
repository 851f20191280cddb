/*
 * Keeps one shared instance that hands out the image loader and network singletons and a registry
 * of statistics implementations keyed by an int type. Until a track proxy is registered, both
 * track getters return null.
 */
package com.heytap.store.base.facade

import android.content.Context
import com.heytap.network.RetrofitManager
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.track.IStatistics

/**
 * 门脸类：将不同的 proxy 注册到此集中管理
 *
 * 第三方组件 kit 不直接引用第三方组件，由用户进行 init，相当于第三方组件的门脸
 *
 * 门脸模型的优点：封装程度高，减少耦合，易于维护
 */
class HTStoreFacade private constructor() {

    private val statisticsMap = hashMapOf<Int, IStatistics>()
    /**
     * With several proxies registered, this returns whichever entry the HashMap yields first,
     * which is not necessarily the first one registered.
     */
    val trackProxy: IStatistics?
        get() {
            if (statisticsMap.isEmpty()) return null
            return statisticsMap.values.first()
        }

    fun getTrackProxy(type: Int): IStatistics? {
        return statisticsMap[type]
    }

    val imageLoaderProxy: ImageLoader
        get() = ImageLoader

    val networkProxy: RetrofitManager
        get() = RetrofitManager

    /**
     *  初始化各 proxy
     */
    fun registerAllProxys(context: Context) {
        imageLoaderProxy.init(context)
    }

    /**
     *   复写埋点上报实现
     */
    fun registerTrackProxy(type: Int, proxy: IStatistics) {
        // Registering a type that already exists replaces the earlier proxy.
        statisticsMap[type] = proxy
    }

    /**
     * The holder is initialised on first access, so the instance is created lazily and only once
     * under JVM class-loading rules.
     */
    private object HOLDER {
        val INSTANCE = HTStoreFacade()
    }

    companion object {
        @JvmStatic
        fun getInstance(): HTStoreFacade = HOLDER.INSTANCE
    }
}
