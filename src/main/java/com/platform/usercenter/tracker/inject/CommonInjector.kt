package com.platform.usercenter.tracker.inject

import android.util.Log
import java.lang.reflect.InvocationTargetException

const val TAG = "Injector"

/**
 * 通过反射调用类中指定方法，找不到时依次查找父类
 * @param caller 调用的类实例
 * @param methodId 调用的方法名
 * @param paramTypes 调用的方法参数类型列表
 * @param paramsData 调用的方法的参数列表
 */
fun invokeMethodByReflection(
    caller: Any,
    methodId: String,
    paramTypes: Array<out Class<*>>,
    paramsData: Array<out Any?>
): Any? {
    // getDeclaredMethod sees only methods declared on that exact class, so the search climbs
    // superclasses until it passes Object.
    var clazz: Class<*>? = caller.javaClass
    while (clazz != null) {
        try {
            return clazz.getDeclaredMethod(methodId, *paramTypes)
                .invoke(caller, *paramsData)
        } catch (e: InvocationTargetException) {
            // The method itself threw: no superclass version runs after it.
            Log.e(TAG, "invokeMethodByReflection error: ${caller.javaClass.simpleName}#$methodId ${e.targetException}")
            return null
        } catch (e: Throwable) {
            // A missing or inaccessible method moves the search up one level.
            clazz = clazz.superclass
        }
    }
    Log.e(
        TAG,
        "invokeMethodByReflection error: NoSuchMethodException for ${caller.javaClass.simpleName}#$methodId${paramTypes.contentToString()}"
    )
    // Null means either no match at any level or a method that returned null or void.
    return null
}

/**
 * Takes a name first, so it doesn't clash with kotlin.runCatching. Errors are logged and
 * swallowed.
 */
inline fun runCatching(name: String, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        Log.e(TAG, "$name error! $e")
    }
}
