/*
 * Collects the properties of one ad exposure in public fields and turns them into a JSONObject on
 * each read of homeExposureJson or getHomeExposureJson(). String fields pass through put, which
 * skips null and empty values. Since every string field defaults to "", only the fields a caller
 * fills in appear in the output. weight and the extra pairs in others are added by their own
 * rules.
 */
package com.heytap.store.homemodule.statistics

import org.json.JSONException
import org.json.JSONObject

/**
 * The properties of one home ad exposure (storeapp_ad_exp); empty values are left out of the
 * JSON.
 */
class HomeExposureJson {
    @JvmField var module: String? = ""
    @JvmField var module_code: String? = ""
    @JvmField var adPosition: String? = ""
    @JvmField var adId: String? = ""
    @JvmField var adName: String? = ""
    @JvmField var pageId: String? = ""
    @JvmField var page_url: String? = ""
    @JvmField var toolid: String? = ""
    @JvmField var transParent: String? = ""
    @JvmField var item_id: String? = ""
    @JvmField var item_type: String? = ""
    /**
     * weight is the only non-string field; it is written whenever it is non-null, so 0 is
     * included.
     */
    @JvmField var weight: Int? = null
    @JvmField var section_id: String? = ""
    @JvmField var scene_id: String? = ""
    @JvmField var exp_id: String? = ""
    @JvmField var strategy_id: String? = ""
    @JvmField var retrieve_id: String? = ""
    @JvmField var log_id: String? = ""
    @JvmField var is_recommendation: String? = ""
    @JvmField var addetail: String? = ""
    @JvmField var experiment_id: String? = ""
    /**
     * Extra key/value pairs added after all named fields; a pair whose key matches a named key
     * overwrites it, and a pair with a null key or empty value is skipped.
     */
    @JvmField var others: List<Pair<String?, String?>>? = null

    // Some callers set these by call rather than by assignment.
    fun setModule(module: String?) {
        this.module = module
    }

    fun setAdPosition(adPosition: String?) {
        this.adPosition = adPosition
    }

    fun setAdId(adId: String?) {
        this.adId = adId
    }

    fun setAdName(adName: String?) {
        this.adName = adName
    }

    // Read both as a property and as a call.
    val homeExposureJson: JSONObject
        /**
         * The JVM name avoids a clash with getHomeExposureJson(), whose signature is the same as
         * this property's default getter.
         */
        @JvmName("homeExposureJsonValue") get() = getHomeExposureJson()

    fun getHomeExposureJson(): JSONObject {
        val json = JSONObject()
        try {
            put(json, "module", module)
            put(json, "module_code", module_code)
            put(json, "adPosition", adPosition)
            put(json, "adId", adId)
            put(json, "adName", adName)
            put(json, "pageId", pageId)
            put(json, "page_url", page_url)
            put(json, "toolid", toolid)
            // The JSON key is all lower case, unlike the field name transParent.
            put(json, "transparent", transParent)
            put(json, "item_id", item_id)
            put(json, "item_type", item_type)
            // weight bypasses put because put only takes strings.
            weight?.let { json.put("weight", it) }
            put(json, "section_id", section_id)
            put(json, "scene_id", scene_id)
            put(json, "exp_id", exp_id)
            put(json, "strategy_id", strategy_id)
            put(json, "retrieve_id", retrieve_id)
            put(json, "log_id", log_id)
            put(json, "is_recommendation", is_recommendation)
            put(json, "addetail", addetail)
            put(json, "experiment_id", experiment_id)
            others?.forEach { put(json, it.first, it.second) }
        } catch (ignored: JSONException) {
        }
        return json
    }

    private fun put(json: JSONObject, key: String?, value: String?) {
        // Both a null key and an empty value are left out, so the "" defaults never show up in the
        // JSON.
        if (key != null && !value.isNullOrEmpty()) json.put(key, value)
    }
}
