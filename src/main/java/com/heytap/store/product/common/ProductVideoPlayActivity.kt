/*
 * Plays product videos full screen, reading a module name from the launching intent and, on exit,
 * reporting a page click labelled with that name.
 */
package com.heytap.store.product.common

import android.os.Bundle
import com.heytap.store.platform.videoplayer.VideoFullScreenPlayActivity
import com.heytap.store.platform.videoplayer.bean.VideoControlBean
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport

private const val TAG = "ProductVideoPlayActivit"

class ProductVideoPlayActivity : VideoFullScreenPlayActivity() {

    private var moduleName = ""

    override fun exit(bean: VideoControlBean?) {
        super.exit(bean)
        // moduleName is empty when the intent lacks VIDEO_MODULE_NAME, so the label then starts
        // with the hyphen.
        ProductDetailDataReport.productPageClick("$moduleName-退出全屏", "", "")
    }

    override fun reportVideoStop(currentProgressSeconds: Int, totalSecond: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moduleName = intent.getStringExtra("VIDEO_MODULE_NAME") ?: ""
    }
}
