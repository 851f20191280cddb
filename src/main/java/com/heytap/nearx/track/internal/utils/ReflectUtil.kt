package com.heytap.nearx.track.internal.utils

/**
 * Reflection helpers of the track SDK.
 */
object ReflectUtil {
    /** A new instance through the no-argument constructor, or null when there is none. */
    fun <T> newInstance(clazz: Class<T>): T? = try {
        clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    } catch (e: Exception) {
        null
    }

    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun setFieldValue(clazz: Class<*>, fieldName: String, target: Any, value: Any?) {
        val field = clazz.getDeclaredField(fieldName)
        field.isAccessible = true
        field.set(target, value)
    }
}
