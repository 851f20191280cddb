/*
 * Collects one event's properties in its own JSON object. The recommendation common values live in
 * process-wide companion fields shared by every instance. Shared values are set through
 * updateRecommendCommonValue or the single setters, and a bean is filled with setValue.
 * attachCommonValue copies the non-empty shared values in at the moment it is called, so later
 * changes to the shared fields do not reach a bean already attached. dettachCommonValue and
 * resetValue clear the shared fields at two levels.
 */
package com.heytap.store.base.core.util.statistics.bean

import org.json.JSONObject

/**
 * 一条神策事件的属性。推荐相关的公共参数（透传、实验、策略等）存在伴生对象里，
 * 由 attachCommonValue() 附加到事件上。
 */
class SensorsBean {

    val jsonObject = JSONObject()

    /**
     * A later put with the same key replaces the earlier value.
     */
    fun setValue(key: String, value: Any?) {
        jsonObject.put(key, value)
    }

    /** 附加非空的公共参数 */
    fun attachCommonValue() {
        // Snapshot of all eight shared values, taken at call time.
        val common = mapOf(
            "transparent" to transparent, "adid" to adid, "exp_id" to exp_id, "log_id" to log_id,
            "retrieve_id" to retrieve_id, "scene_id" to scene_id, "section_id" to section_id,
            "strategy_id" to strategy_id
        )
        for ((key, value) in common) {
            // Null and empty values are skipped, so a key set earlier through setValue survives
            // unless the shared value is non-empty, in which case it is overwritten. For example,
            // exp_id "" and log_id "L1" add only log_id.
            if (!value.isNullOrEmpty()) jsonObject.put(key, value)
        }
    }

    companion object {
        var transparent: String? = null
            @JvmName("transparentValue") get
            @JvmName("transparentValue") set
        var adid: String? = null
            @JvmName("adidValue") get
            @JvmName("adidValue") set
        var exp_id: String? = null
            @JvmName("exp_idValue") get
            @JvmName("exp_idValue") set
        var log_id: String? = null
            @JvmName("log_idValue") get
            @JvmName("log_idValue") set
        var retrieve_id: String? = null
            @JvmName("retrieve_idValue") get
            @JvmName("retrieve_idValue") set
        var scene_id: String? = null
            @JvmName("scene_idValue") get
            @JvmName("scene_idValue") set
        var section_id: String? = null
            @JvmName("section_idValue") get
            @JvmName("section_idValue") set
        var strategy_id: String? = null
            @JvmName("strategy_idValue") get
            @JvmName("strategy_idValue") set

        @JvmStatic fun getTransparent(): String? = transparent
        @JvmStatic fun setTransparent(value: String?) { transparent = value }
        @JvmStatic fun getAdid(): String? = adid
        @JvmStatic fun setAdid(value: String?) { adid = value }
        @JvmStatic fun getExp_id(): String? = exp_id
        @JvmStatic fun setExp_id(value: String?) { exp_id = value }
        @JvmStatic fun getLog_id(): String? = log_id
        @JvmStatic fun setLog_id(value: String?) { log_id = value }
        @JvmStatic fun getRetrieve_id(): String? = retrieve_id
        @JvmStatic fun setRetrieve_id(value: String?) { retrieve_id = value }
        @JvmStatic fun getScene_id(): String? = scene_id
        @JvmStatic fun setScene_id(value: String?) { scene_id = value }
        @JvmStatic fun getSection_id(): String? = section_id
        @JvmStatic fun setSection_id(value: String?) { section_id = value }
        @JvmStatic fun getStrategy_id(): String? = strategy_id
        @JvmStatic fun setStrategy_id(value: String?) { strategy_id = value }

        /**
         * Sets the six recommendation values in one step, nulls included. transparent and adid are
         * left as they are.
         */
        @JvmStatic
        fun updateRecommendCommonValue(
            sectionId: String?, sceneId: String?, expId: String?,
            strategyId: String?, retrieveId: String?, logId: String?
        ) {
            section_id = sectionId
            scene_id = sceneId
            exp_id = expId
            strategy_id = strategyId
            retrieve_id = retrieveId
            log_id = logId
        }

        /** 清除推荐公共参数（透传参数保留） */
        @JvmStatic
        fun dettachCommonValue() {
            // Also clears adid, which updateRecommendCommonValue does not touch. transparent is
            // kept.
            updateRecommendCommonValue(null, null, null, null, null, null)
            adid = null
        }

        /** 清除全部公共参数 */
        @JvmStatic
        fun resetValue() {
            // Clears all eight shared values.
            dettachCommonValue()
            transparent = null
        }
    }
}
