/*
 * Builds a fresh JSON object on every read, holding the current experiment id and internal utm
 * value from StatisticsUtil, so later changes to those values show up in the next read.
 */
package com.heytap.store.base.core.util.statistics.bean

import com.heytap.store.base.core.util.statistics.StatisticsUtil
import org.json.JSONObject

/**
 * 神策公共属性：实验 id 与站内 utm 参数
 */
class SensorCommonPropertyJson {
    val sensorCommonProperty: JSONObject
        get() = JSONObject().apply {
            put("experiment_id", StatisticsUtil.getExperimentId())
            put("ut", StatisticsUtil.UT)
        }
}
