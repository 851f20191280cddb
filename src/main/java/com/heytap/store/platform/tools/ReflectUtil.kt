/*
 * Finds a field by walking from the object's class up through its superclasses, so a subclass
 * field hides a same-named field above it. A null object, a field missing everywhere, or any other
 * reflection failure yields null.
 */
package com.heytap.store.platform.tools

/**
 * 反射工具
 */
object ReflectUtil {

    /** 读取对象（含父类）中名为 [fieldName] 的字段值，读不到返回 null */
    @JvmStatic
    fun getFieldValue(obj: Any?, fieldName: String): Any? {
        if (obj == null) return null
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null) {
            try {
                val field = clazz.getDeclaredField(fieldName)
                field.isAccessible = true
                return field.get(obj)
            } catch (e: NoSuchFieldException) {
                clazz = clazz.superclass
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }
}
