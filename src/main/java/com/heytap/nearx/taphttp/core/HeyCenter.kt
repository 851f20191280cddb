package com.heytap.nearx.taphttp.core

import android.content.Context
import com.heytap.common.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * The hub of the network SDK for one client: its context and logger, and the components (device
 * facts, IP switching, ...) registered by type.
 */
class HeyCenter(val context: Context, val logger: Logger) {

    private val components = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> regComponent(type: Class<T>, component: T) {
        components[type] = component
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getComponent(type: Class<T>): T? = components[type] as T?
}
