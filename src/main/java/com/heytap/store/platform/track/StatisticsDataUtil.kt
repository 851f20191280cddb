/*
 * Converts tracking payloads to JSONObject using one shared Gson instance. The String branch and
 * the Gson fallback both parse text, so input that is not a JSON object, such as an array, throws
 * JSONException.
 */
package com.heytap.store.platform.track

import com.google.gson.Gson
import org.json.JSONObject

/**
 * 埋点数据转换
 */
object StatisticsDataUtil {

    private val gson = Gson()

    /** 把事件数据转成 JSONObject；JSONObject 原样返回，Map 与其它对象按 JSON 转换，null 返回 null */
    fun <T> handleStatisticsEventDataToJSONObject(data: EventData<T>): JSONObject? {
        return when (val value = data.data) {
            null -> null
            is JSONObject -> value
            is Map<*, *> -> JSONObject(value)
            is String -> JSONObject(value)
            else -> JSONObject(gson.toJson(value))
        }
    }
}
