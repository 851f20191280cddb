/*
 * A scan screen that puts CaptureFragment into the content view, passes the decoded text to
 * ScanScheduler, and then closes.
 */
package com.heytap.store.platform.barcode

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 承载 CaptureFragment 的扫码页，识别结果交给 ScanScheduler 后关闭。
 */
class CaptureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = CaptureFragment.newInstance()
        // The callback forwards the result first and then finishes, so the waiting caller gets the
        // text before this screen goes away.
        fragment.scanCallback = object : IScanCallback {
            override fun onCall(result: String) {
                ScanScheduler.getInstance().dispatchResult(result)
                finish()
            }
        }
        // The fragment replaces android.R.id.content, so the activity needs no layout of its own.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
