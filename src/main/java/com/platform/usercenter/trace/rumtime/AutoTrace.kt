package com.platform.usercenter.trace.rumtime

import com.platform.usercenter.mctools.log.McLogUtil
import com.torlevex.usercenter.api.provider.ICommonExtProvider
import router.RouterCenter

/**
 * Entry for trace events: hands each map to the common provider, whose trace pipeline
 * (AutoTraceNew) fills in the shared fields and uploads it. Callers reach the one instance through
 * AutoTrace.Companion.get().
 */
class AutoTrace private constructor() {

    fun upload(map: Map<String, String>?) {
        if (map == null) {
            return
        }
        val provider = RouterCenter.getInstance().build(COMMON_EXT_PATH).navigation() as ICommonExtProvider?
        if (provider == null) {
            McLogUtil.w(TAG, "no trace provider, event dropped")
            return
        }
        provider.upload(map)
    }

    companion object {
        private const val TAG = "AutoTrace"
        private const val COMMON_EXT_PATH = "/CommonBusiness/CommonExtProvider"
        private val INSTANCE = AutoTrace()

        /** Access to the instance. */
        fun get(): AutoTrace = INSTANCE
    }
}
