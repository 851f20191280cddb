package com.heytap.store.platform.barcode

/**
 * 相机识别出码时回调；返回 true 表示结果已被处理。
 */
interface OnCaptureCallback {
    fun onResultCallback(result: String): Boolean
}
