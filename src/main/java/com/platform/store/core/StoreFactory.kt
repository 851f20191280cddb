/*
 * Builds IStore wrappers over either SharedPreferences or MMKV. init stores global debug and
 * multi-process flags, which getCacheHelper passes to the chosen provider's one-time init.
 * getCacheProxy then asks that provider for the default or named file and wraps it in a
 * StoreProxy. MMKV-backed proxies are cached by file name so repeated calls return the same
 * instance, while SharedPreferences-backed calls get a new proxy each time. Flags should be set
 * through init before the first proxy or migration call, since providers keep only the first mode
 * they receive.
 */
package com.platform.store.core

import android.content.Context
import android.content.SharedPreferences
import com.platform.store.mmkv.MMKVProvider
import com.tencent.mmkv.MMKV

object StoreFactory {

    class Builder {
        private var mIsDebug = false
        private var mMultiProcessMode = false

        fun setDebug(debug: Boolean) : Builder {
            mIsDebug = debug
            return this
        }

        fun setMultiProcessMode(mode: Boolean) : Builder {
            mMultiProcessMode = mode
            return this
        }

        /**
         * Flags only ever turn on: building with false leaves an earlier true in place.
         */
        fun build() {
            if(mIsDebug) {
                sIsDebug = true
            }
            if(mMultiProcessMode) {
                sMultiProcessMode = true
            }
        }
    }

    private const val defaultName = "default"
    private var sMultiProcessMode = false
    private var sIsDebug = false
    private var sMMKVMap: HashMap<String, IStore>? = null

    fun init(isDebug: Boolean, multiProcessMode: Boolean) {
        Builder().setDebug(isDebug)
            .setMultiProcessMode(multiProcessMode)
            .build()
    }

    /**
     * Picks the provider singleton and calls its init on every lookup; the provider's own guard
     * lets only the first call take effect. Example: with sMultiProcessMode true, MMKV gets
     * MULTI_PROCESS_MODE.
     */
    private fun getCacheHelper(context: Context, type: StoreType): IPreferencesHelper {
        val localProvider: IPreferencesHelper = when (type) {
            StoreType.sharedPreferences -> SPreferencesProvider
            StoreType.mmkv -> MMKVProvider
        }

        when (type) {
            StoreType.sharedPreferences -> localProvider.init(context, sIsDebug, Context.MODE_PRIVATE)
            StoreType.mmkv -> localProvider.init(
                context,
                sIsDebug,
                if (sMultiProcessMode) MMKV.MULTI_PROCESS_MODE else MMKV.SINGLE_PROCESS_MODE
            )
        }
        return localProvider
    }

    /**
     * 系统SharedPreferences迁移到MMKV
     * @param sourcePreferences 系统SharedPreferences
     * @param targetType 迁移目标类型只能是MMKV
     * @param targetFileName 磁盘文件名
     * @return 是否有数据被迁移
     */
    @JvmOverloads
    fun sharedPreferencesMigration(
        context: Context,
        sourcePreferences: SharedPreferences,
        targetType: StoreType,
        targetFileName: String = defaultName
    ): Boolean {
        // Migration only goes into MMKV, so asking for SharedPreferences as the target fails at
        // once.
        if (targetType == StoreType.sharedPreferences) {
            throw IllegalArgumentException("3st parameter`s type must not be CacheType.sharedPreferences")
        }
        if (targetFileName.isEmpty()) {
            throw IllegalArgumentException("2st parameter must not be empty")
        }
        val localProvider: IPreferencesHelper = getCacheHelper(context, targetType)

        // The name "default" selects the provider's default store rather than a file literally
        // named default.
        val targetPreferences: SharedPreferences = if (targetFileName == defaultName) {
            localProvider.getDefaultSharedPreferences(context)
        } else {
            localProvider.getSharedPreferences(context, targetFileName)
        }

        return localProvider.migrationSharedPreferences(sourcePreferences, targetPreferences)
    }

    /**
     * 获取默认的SharedPreferences缓存
     */
    @Synchronized
    fun getDefaultCacheProxy(context: Context, type: StoreType): IStore =
        getCacheProxy(context, defaultName, type)

    /**
     * 将系统SharedPreferences替换为指定类型
     * @param type shardPreferences替换目标类型: shardPreferences或者MMKV
     */
    @Synchronized
    fun getCacheProxy(context: Context, fileName: String, type: StoreType): IStore {
        if (fileName.isEmpty()) {
            throw IllegalArgumentException("2st parameter must not be empty")
        }
        // On a cache hit for MMKV the stored proxy is returned; the cache is keyed only by file
        // name.
        if (type == StoreType.mmkv && !sMMKVMap.isNullOrEmpty() && sMMKVMap!!.containsKey(
                fileName
            )
        ) {
            return sMMKVMap!![fileName]!!
        }

        val localProvider: IPreferencesHelper = getCacheHelper(context, type)

        val sharedPreferencesRealize: SharedPreferences =  if (fileName == defaultName) {
            localProvider.getDefaultSharedPreferences(context)
        } else {
            localProvider.getSharedPreferences(context, fileName)
        }

        val storeProxy = StoreProxy(sharedPreferencesRealize)
        // Only MMKV proxies are cached, and the map is created on first MMKV use.
        if (type == StoreType.mmkv) {
            if (sMMKVMap == null) {
                sMMKVMap = HashMap()
            }
            sMMKVMap!![fileName] = storeProxy
        }
        return storeProxy
    }
}
