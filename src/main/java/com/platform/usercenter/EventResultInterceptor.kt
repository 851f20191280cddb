/*
 * Fills in tracking fields that earlier steps left out. It copies the raw map in insertion order,
 * then normalizes event_result and from_event_id. event_result is kept only when it equals "page"
 * or "jump_out". In that case the event id is also registered with the visit agent as the next
 * from-event id. Any other value, or a missing key, becomes "empty".
 */
package com.platform.usercenter

import android.text.TextUtils

import com.platform.usercenter.tech_support.visit.UcVisitAgent
import com.platform.usercenter.trace.rumtime.ITraceInterceptor

import java.util.LinkedHashMap

/**
 * 补充base中 未补充的埋点数据
 *
 */
open class EventResultInterceptor : ITraceInterceptor {

    override fun intercept(rawMap: Map<String, String>): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        map.putAll(rawMap)
        val eventId = map[EVENT_ID]
        val page = PAGE
        var eventResult: String? = null
        val isContainsEventResult = map.containsKey(K_EVENT_RESULT)
        if (isContainsEventResult) {
            eventResult = map[K_EVENT_RESULT]
            // For example, "click" fails this test and is replaced by "empty", while "page" is
            // kept.
            val next = (page == eventResult || JUMP_OUT == eventResult)
            if (!TextUtils.isEmpty(eventResult) && next) {
                try {
                    // Exceptions are ignored, so the map is still returned.
                    UcVisitAgent.getInstance().setNextFromEventId(eventId);
                } catch (e: Exception) {
                }
            } else {
                map[K_EVENT_RESULT] = EMPTY
            }
        } else {
            map[K_EVENT_RESULT] = EMPTY
        }

        val isContainsFromEventResult = map.containsKey(FROM_EVENT_ID)
        // An existing from_event_id is kept as is, even when blank.
        if (!isContainsFromEventResult) {
            map[FROM_EVENT_ID] = EMPTY
        }
        return map
    }

}
