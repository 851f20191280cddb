/*
 * Read by ExposureUtil.delayExposure; any nonzero distance allows a check.
 */
package com.heytap.store.base.core.util.exposure

/**
 * 一次曝光检查的条件：自上次检查后列表滚过的距离（像素）。距离为 0 时没有新内容露出，不再检查。
 */
class ExposureScrolledPercentsCondition(val scrolledDistance: Int) {
    fun shouldCheck(): Boolean = scrolledDistance != 0
}
