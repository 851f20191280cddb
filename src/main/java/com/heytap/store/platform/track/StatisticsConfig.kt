/*
 * Bundles per-channel settings behind a builder. A channel that is never set stays null, and the
 * second channel's config is typed Any?, so it can hold any object.
 */
package com.heytap.store.platform.track

/**
 * 埋点初始化配置：各通道的配置，未提供的为 null
 */
class StatisticsConfig private constructor(
    val saStatisticsConfig: SAStatisticsConfig?,
    val oBusStaticsConfig: Any?
) {
    class Builder {
        private var saStatisticsConfig: SAStatisticsConfig? = null
        private var oBusStaticsConfig: Any? = null

        fun setSAStatisticsConfig(config: SAStatisticsConfig?): Builder = apply { saStatisticsConfig = config }

        fun setOBusStaticsConfig(config: Any?): Builder = apply { oBusStaticsConfig = config }

        fun build(): StatisticsConfig = StatisticsConfig(saStatisticsConfig, oBusStaticsConfig)
    }
}
