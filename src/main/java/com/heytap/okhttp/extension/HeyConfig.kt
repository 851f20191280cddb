/*
 * Immutable settings made only through Builder.build, which copies the builder's values once.
 * Changing the builder later does not affect configs already built. The context kept is the
 * application context whenever one exists.
 */
package com.heytap.okhttp.extension

import android.content.Context
import com.heytap.common.LogLevel
import com.heytap.httpdns.env.ApiEnv
import com.heytap.nearx.cloudconfig.api.AreaCode

/**
 * Settings of the OkHttp extension (HTTP DNS and host switching): environment, log level, region
 * and app version, and the cloud config product that carries its host lists.
 */
class HeyConfig private constructor(builder: Builder, val context: Context) {
    val apiEnv: ApiEnv = builder.apiEnv
    val logLevel: LogLevel = builder.logLevel
    val region: String = builder.region
    val appVersion: String = builder.appVersion
    /**
     * The default of 0 still names a product: the extension passes it on as the id "0".
     */
    val cloudProductId: Long = builder.cloudProductId
    val cloudAreaCode: AreaCode = builder.cloudAreaCode

    /**
     * Defaults: release environment, no logging, empty region and version, product 0, area CN.
     * Each setter returns the builder, so calls can be chained.
     */
    class Builder {
        internal var apiEnv = ApiEnv.RELEASE
        internal var logLevel = LogLevel.LEVEL_NONE
        internal var region = ""
        internal var appVersion = ""
        internal var cloudProductId = 0L
        internal var cloudAreaCode = AreaCode.CN

        fun setEnv(env: ApiEnv) = apply { apiEnv = env }

        fun setLogLevel(level: LogLevel) = apply { logLevel = level }

        fun setRegionAndVersion(region: String, appVersion: String) = apply {
            this.region = region
            this.appVersion = appVersion
        }

        fun setCloudConfig(productId: Long, areaCode: AreaCode) = apply {
            cloudProductId = productId
            cloudAreaCode = areaCode
        }

        /**
         * applicationContext can be null for some contexts; the given context is then kept as it
         * is.
         */
        fun build(context: Context) = HeyConfig(this, context.applicationContext ?: context)
    }
}
