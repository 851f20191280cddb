/*
 * An immutable set of values that only the nested Builder can create, through builder(). Each
 * Builder setter returns the builder so calls chain; a null string is stored as an empty one, and
 * anything never set stays empty or false, with the context left null.
 */
package com.heytap.store.sdk

import android.app.Application
import android.content.Context

/**
 * 宿主初始化商城 SDK 时给出的配置：应用、渠道、应用 id、是否已通过隐私确认。
 */
class SDKConfig private constructor(
    val mContext: Context?,
    val mIsCtaCheckPass: Boolean,
    val sAppChannel: String,
    val sAppId: String,
    val imei: String
) {

    class Builder {
        private var context: Application? = null
        private var ctaCheckPass = false
        private var appChannel = ""
        private var appId = ""
        private var imei = ""

        fun setContext(context: Application?) = apply { this.context = context }

        /** 宿主已取得用户的隐私同意，SDK 才会完成初始化 */
        fun setCtaCheckPass(ctaCheckPass: Boolean) = apply { this.ctaCheckPass = ctaCheckPass }

        fun setsAppChannel(appChannel: String?) = apply { this.appChannel = appChannel ?: "" }

        fun setsAppId(appId: String?) = apply { this.appId = appId ?: "" }

        fun setImei(imei: String?) = apply { this.imei = imei ?: "" }

        /**
         * Each call builds a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        fun builder() = SDKConfig(context, ctaCheckPass, appChannel, appId, imei)
    }
}
