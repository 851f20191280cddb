package com.heytap.store.platform.barcode

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * 承载 CaptureFragment 的扫码页，识别结果交给 ScanScheduler 后关闭。
 */
class CaptureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        val fragment = CaptureFragment.newInstance()
        fragment.scanCallback = object : IScanCallback {
            override fun onCall(result: String) {
                ScanScheduler.getInstance().dispatchResult(result)
                finish()
            }
        }
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
    }
}
