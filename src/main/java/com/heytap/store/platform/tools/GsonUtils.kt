/*
 * Shares one Gson instance across all conversions; the Type overload is for generic targets that a
 * Class cannot express, such as a parameterized list.
 */
package com.heytap.store.platform.tools

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson 工具
 */
object GsonUtils {

    private val gson = Gson()

    fun toJson(obj: Any?): String = gson.toJson(obj)

    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
