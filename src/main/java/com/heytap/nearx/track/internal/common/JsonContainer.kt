/*
 * Wraps a JSONObject parsed from a string; create throws JSONException on malformed text. getFloat
 * narrows the double it reads, and getString returns null for a missing key or a JSON null instead
 * of throwing.
 */
package com.heytap.nearx.track.internal.common

import org.json.JSONObject

/**
 * Typed reads of a JSON object; reading a missing key throws.
 */
class JsonContainer private constructor(private val json: JSONObject) {

    fun getInt(key: String): Int = json.getInt(key)

    fun getLong(key: String): Long = json.getLong(key)

    fun getDouble(key: String): Double = json.getDouble(key)

    fun getFloat(key: String): Float = json.getDouble(key).toFloat()

    fun getString(key: String): String? = if (json.isNull(key)) null else json.getString(key)

    companion object {
        @JvmStatic
        fun create(src: String): JsonContainer = JsonContainer(JSONObject(src))
    }
}
