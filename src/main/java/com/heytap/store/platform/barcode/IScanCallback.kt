/*
 * Receives the decoded text; CaptureActivity sets one on CaptureFragment that forwards the text to
 * ScanScheduler.
 */
package com.heytap.store.platform.barcode

/**
 * 扫码结果回调（二维码/条形码的文字内容）。
 */
interface IScanCallback {
    fun onCall(result: String)
}
