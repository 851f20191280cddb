// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.device

/** Reads Android system properties (android.os.SystemProperties, reached by reflection). */
object SystemPropertyReflect {
    @JvmStatic
    fun get(key: String): String? = runCatching {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as String?
    }.getOrNull()

    @JvmStatic
    fun get(key: String, def: String): String = get(key)?.takeIf { it.isNotEmpty() } ?: def
}
