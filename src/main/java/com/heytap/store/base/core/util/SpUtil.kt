package com.heytap.store.base.core.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.heytap.store.platform.tools.ContextGetterUtils
import java.util.concurrent.Executors

/**
 * 商城 SharedPreferences 工具：OnBackground / Async 的读写在单线程中执行，异步结果回到主线程。
 */
object SpUtil {

    private const val SP_NAME = "heytap_store_sp"
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    private val sp: SharedPreferences
        get() = ContextGetterUtils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, defValue: String): String = sp.getString(key, defValue) ?: defValue

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    @JvmStatic
    fun putStringOnBackground(key: String, value: String?) {
        executor.execute { sp.edit().putString(key, value).commit() }
    }

    @JvmStatic
    fun putBooleanOnBackground(key: String, value: Boolean) {
        executor.execute { sp.edit().putBoolean(key, value).commit() }
    }

    @JvmStatic
    fun getStringAsync(key: String, defValue: String, subscriber: SpResultSubscriber<String>) {
        executor.execute {
            val value = sp.getString(key, defValue) ?: defValue
            mainHandler.post { subscriber.deliver(value) }
        }
    }

    /** 异步读取结果回调 */
    abstract class SpResultSubscriber<T> {
        protected abstract fun onSuccess(t: T)

        internal fun deliver(t: T) = onSuccess(t)
    }
}
