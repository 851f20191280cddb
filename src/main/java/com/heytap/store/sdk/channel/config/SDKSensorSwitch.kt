package com.heytap.store.sdk.channel.config

/**
 * sdk用户埋点总开关
 */
object SDKSensorSwitch {
    /**
     * 用户埋点总开关（控件区域点击）(默认开启)
     */
    val isNeedSensorReport: Boolean
        get() = true
}
