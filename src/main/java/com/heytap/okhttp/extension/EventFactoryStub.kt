/*
 * Builds listeners that wrap the one produced by another factory, handing each HeyCenter's
 * dispatcher and its HttpStatHelper component. The only constructor is private, so instances come
 * from newInstance, which unwraps an existing EventFactoryStub so that wrappers never stack.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import okhttp3.Call
import okhttp3.EventListener

class EventFactoryStub private constructor(
    val factory: EventListener.Factory,
    val heyCenter: HeyCenter?
) : EventListener.Factory {

    companion object {
        @JvmStatic
        fun newInstance(
            factory: EventListener.Factory,
            heyCenter: HeyCenter?
        ): EventListener.Factory {
            return when(factory){
                is EventFactoryStub -> EventFactoryStub(
                    factory.factory,
                    heyCenter
                )
                else-> EventFactoryStub(
                    factory,
                    heyCenter
                )
            }
        }
    }

    override fun create(call: Call): EventListener {
        // The helper is fetched on every call. Both it and the dispatcher are null when heyCenter
        // is null.
        val httpStatHelper = heyCenter?.getComponent(HttpStatHelper::class.java)
        return EventListenerStub(
            factory.create(call),
            heyCenter?.dispatcher(),
            httpStatHelper
        )
    }
}
