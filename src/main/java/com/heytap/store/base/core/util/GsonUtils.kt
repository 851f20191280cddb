package com.heytap.store.base.core.util

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * 基于 Gson 的 JSON 转换。
 */
object GsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJsonString(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun <T> jsonToObject(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> jsonToList(json: String?, clazz: Class<T>): List<T>? =
        gson.fromJson(json, TypeToken.getParameterized(List::class.java, clazz).type)

    @JvmStatic
    fun isJSONValid(json: String?): Boolean = try {
        val element = JsonParser.parseString(json)
        element.isJsonObject || element.isJsonArray
    } catch (e: Exception) {
        false
    }
}
