/*
 * Reports a module's video playback events as product-detail page clicks, and tags each event with
 * the module name. Playback start is reported only once per listener, on the first duration
 * callback. Stop reports how far playback got as a percentage, and each entry into full screen is
 * reported. Subclasses can override videoPlay, which does nothing here.
 */
package com.heytap.store.product.common.utils

import android.content.Context
import android.content.Intent
import com.heytap.store.platform.videoplayer.base.IVideoPlayerListener
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import java.text.NumberFormat

open class ProductVideoPlayerListener(val moduleName: String) : IVideoPlayerListener {
    private var isReportStart = true

    override fun onDuration(duration: Int) {
        if (isReportStart) {
            ProductDetailDataReport.productPageClick("$moduleName-播放", "", "")
            isReportStart = false
        }
    }

    override fun onVideoStop(position: Int, totalTime: Int) {
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = 2
        // For example, position 30 of totalTime 120 formats as "25" and is sent as "25%", with at
        // most two fraction digits.
        val percent = numberFormat.format(position.toFloat() / totalTime.toFloat() * 100)
        ProductDetailDataReport.productPageClick("$moduleName-结束", "$percent%", "")
    }

    override fun onStartFullScreen(context: Context, intent: Intent) {
        ProductDetailDataReport.productPageClick("$moduleName-进入全屏", "", "")
    }

    override fun videoPlay(isPlaying: Boolean) {
    }
}
