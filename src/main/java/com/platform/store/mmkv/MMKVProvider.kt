/*
 * Backs the store with MMKV. The first init fixes the storage directory under the app's files dir,
 * the log level and the process mode used for named instances. Migration imports a
 * SharedPreferences into an MMKV instance.
 */
package com.platform.store.mmkv

import android.content.Context
import android.content.SharedPreferences
import com.platform.store.core.IPreferencesHelper
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.security.InvalidParameterException
import java.util.concurrent.atomic.AtomicBoolean

object MMKVProvider : IPreferencesHelper {

    private val sIsInitialized = AtomicBoolean(false)
    private var sMode: Int = MMKV.SINGLE_PROCESS_MODE

    override fun init(context: Context, isDebug: Boolean, mode: Int) {
        // MMKV.initialize runs once; later init calls keep the first mode and log level.
        if (sIsInitialized.compareAndSet(false, true)) {
            sMode = mode
            val mmkvPath = "${context.filesDir.absolutePath}/mmkv"
            MMKV.initialize(mmkvPath, if (isDebug) MMKVLogLevel.LevelDebug else MMKVLogLevel.LevelNone)
        }
    }

    override fun migrationSharedPreferences(
        sourcePreferences: SharedPreferences,
        targetPreferences: SharedPreferences
    ): Boolean {
        var result = false
        // An empty source returns false without checking the target; otherwise the target must be
        // MMKV, and the result is true when the import reports at least one key.
        if (sourcePreferences.all.isNotEmpty()) {
            if (targetPreferences is MMKV) {
                result = targetPreferences.importFromSharedPreferences(sourcePreferences) > 0
            } else {
                throw InvalidParameterException("2st parameter type must is MMKV")
            }
        }
        return result
    }

    override fun getDefaultSharedPreferences(context: Context): SharedPreferences =
        MMKV.defaultMMKV()

    override fun getSharedPreferences(context: Context, fileName: String): SharedPreferences =
        MMKV.mmkvWithID(fileName, sMode)
}
