/*
 * A lazily created singleton. setScanCallback stores one callback, scanBarCode opens
 * CaptureActivity, and dispatchResult hands the text to the stored callback.
 */
package com.heytap.store.platform.barcode

import android.app.Activity
import android.content.Intent

/**
 * 打开扫码页并把结果交给调用方（H5 的扫一扫）。同一时刻只有一个等待结果的回调。
 */
class ScanScheduler private constructor() {

    private var scanCallback: ((String?) -> Unit)? = null

    /**
     * Replaces any earlier callback. The callback is not cleared after it is used, so it also
     * receives later scans.
     */
    fun setScanCallback(callback: ((String?) -> Unit)?) {
        scanCallback = callback
    }

    fun scanBarCode(activity: Activity) {
        // Plain startActivity with no result intent; the result comes back through dispatchResult.
        activity.startActivity(Intent(activity, CaptureActivity::class.java))
    }

    /** 扫码页给出结果 */
    internal fun dispatchResult(result: String?) {
        scanCallback?.invoke(result)
    }

    companion object {
        private val INSTANCE by lazy { ScanScheduler() }

        @JvmStatic
        fun getInstance(): ScanScheduler = INSTANCE
    }
}
