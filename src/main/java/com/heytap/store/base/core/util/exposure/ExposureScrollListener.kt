/*
 * Adds up absolute scroll between idle states, so 300 px down then 100 px up counts as 400. When
 * the list goes idle, it hands that total to the shared ExposureUtil, asks for a delayed check of
 * this list, and resets the count.
 */
package com.heytap.store.base.core.util.exposure

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 列表滚动停止后按滚过的距离检查曝光。orientation 为 0 时计纵向距离，为 1 时计横向距离。
 */
class ExposureScrollListener @JvmOverloads constructor(private val orientation: Int = 0) : RecyclerView.OnScrollListener() {

    private var delta = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ExposureUtil.getInstance().setScrolledPercentsCondition(ExposureScrolledPercentsCondition(delta))
            ExposureUtil.getInstance().delayExposure(recyclerView)
            delta = 0
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        delta += abs(if (orientation == 1) dx else dy)
    }
}
