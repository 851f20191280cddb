/*
 * Buffers trace maps while UcCommonInit.isCta is false and returns them unchanged; once isCta is
 * true, the next intercepted map absorbs every buffered map and the buffer is cleared.
 */
package com.platform.usercenter

import com.platform.usercenter.trace.rumtime.ITraceInterceptor

import java.util.concurrent.CopyOnWriteArrayList

internal class CtaInterceptor : ITraceInterceptor {

    private val traceList = CopyOnWriteArrayList<Map<String, String>>()

    override fun intercept(rawMap: Map<String, String>): Map<String, String> =
        with(UcCommonInit) {
            if (isCta) {
                if (traceList.isNotEmpty()) {
                    val extraMap = linkedMapOf<String, String>()
                    extraMap.putAll(rawMap)
                    // Buffered maps are put after rawMap, so on a duplicate key the buffered value
                    // wins, and the latest buffered map wins among them.
                    traceList.forEach {
                        extraMap.putAll(it)
                    }
                    traceList.clear()
                    return@with extraMap
                }
            } else {
                traceList.add(rawMap)
            }
            return@with rawMap
        }
}
