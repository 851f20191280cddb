package com.heytap.store.platform.location.base.entity

/**
 * 一次定位结果：纬度、经度。
 */
class LocationInfo(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
