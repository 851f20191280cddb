/*
 * Registry built in two steps: clazz adds classes, then inject scans them and fills the
 * name-to-method map that findMethod reads, so lookups before inject find nothing.
 */
package com.oppo.store.web.jsbridge.jscalljava2

import android.os.Handler
import android.webkit.WebView
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import org.json.JSONObject
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * 登记 H5 可调用的原生方法：clazz 给出类，inject 收集其中签名为 (WebView, JSONObject, JavaCallJs, Handler)
 * 的静态方法，按方法名查找。
 */
class NativeMethodInjectHelper private constructor() {

    private val classes = ArrayList<Class<*>>()
    private val methods = HashMap<String, Method>()

    fun clazz(clazz: Class<*>): NativeMethodInjectHelper {
        // A class added twice is kept once, and the builder chain continues.
        if (!classes.contains(clazz)) classes.add(clazz)
        return this
    }

    fun inject() {
        for (clazz in classes) {
            for (method in clazz.declaredMethods) {
                // contentEquals compares parameter types in order, so a method taking these types
                // in another order, or a Handler subclass, is skipped; a later method with the
                // same name overwrites an earlier one.
                if (Modifier.isStatic(method.modifiers) && Modifier.isPublic(method.modifiers)
                    && method.parameterTypes.contentEquals(SIGNATURE)
                ) {
                    methods[method.name] = method
                }
            }
        }
    }

    fun findMethod(name: String?): Method? = if (name == null) null else methods[name]

    companion object {
        private val SIGNATURE = arrayOf(WebView::class.java, JSONObject::class.java, JavaCallJs::class.java, Handler::class.java)
        private val INSTANCE by lazy { NativeMethodInjectHelper() }

        @JvmStatic
        fun getInstance(): NativeMethodInjectHelper = INSTANCE
    }
}
