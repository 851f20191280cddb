/*
 * Turns one prompt message from H5 into a reflective call of a registered static method, reporting
 * lookup or call failures back to the page; it also pushes the Alipay result to the page.
 */
package com.oppo.store.web.jsbridge.jscalljava2

import android.os.Handler
import android.webkit.WebView
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import org.json.JSONObject

/**
 * 解析 H5 经 prompt 发来的调用 {"method": 方法名, "params": {...}, "callback": 回调函数名}，
 * 调用 NativeMethodInjectHelper 登记的原生方法；找不到方法时以失败回复 H5。
 */
class JsCallJava private constructor() {

    fun call(webView: WebView, handler: Handler?, message: String?) {
        val json = try {
            // A null or non-JSON message returns with no reply, since no callback name is known
            // yet.
            JSONObject(message ?: return)
        } catch (e: Exception) {
            return
        }
        val callback = JavaCallJs(webView, json.optString("callback"))
        // Missing params become an empty object, so methods never receive null.
        val params = json.optJSONObject("params") ?: JSONObject()
        val method = NativeMethodInjectHelper.getInstance().findMethod(json.optString("method"))
        if (method == null) {
            JavaCallJs.invokeJsCallback(callback, false, null, "method not found: " + json.optString("method"))
            return
        }
        try {
            // The null receiver works only for static methods, which inject ensures; exceptions
            // from the call are sent back as a failure.
            method.invoke(null, webView, params, callback, handler)
        } catch (e: Exception) {
            JavaCallJs.invokeJsCallback(callback, false, null, e.message)
        }
    }

    /** 支付宝支付完成后通知页面结果 */
    fun notifyAlipay(webView: WebView?, success: Boolean) {
        JavaCallJs.javaCallJs(webView, ALIPAY_RESULT, JSONObject().put("status", if (success) "success" else "fail"), null)
    }

    companion object {
        private const val ALIPAY_RESULT = "OPPO_MODULE_FN['app'].alipayResult"

        @JvmStatic
        fun newInstance(): JsCallJava = JsCallJava()
    }
}
