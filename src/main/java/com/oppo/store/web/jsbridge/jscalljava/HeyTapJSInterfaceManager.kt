/*
 * Builds a table from method name to owning object for the @JSBridgeInterface methods of its two
 * interface objects; queryJavaScriptInterface uses it to resolve a name sent by the page. Replies
 * go out through invokeJavaScriptCallback, which evaluates callbackId(result) on the WebView's
 * thread.
 */
package com.oppo.store.web.jsbridge.jscalljava

import android.webkit.WebView
import org.json.JSONException
import org.json.JSONObject

/**
 * H5 调原生方法的分发：按方法名找到带 [JSBridgeInterface] 的实现对象，结果以
 * callbackId({code, msg, data}) 回给页面（code 0 成功）。
 */
class HeyTapJSInterfaceManager(@get:JvmName("webView") val webView: WebView) : IJSManagerInterface {

    private val interfaces = mutableListOf<Any>()
    /**
     * Keyed by method name only, so if both objects declare the same name, the UI object,
     * registered later, wins.
     */
    private val methodOwners = HashMap<String, Any>()

    /** 登记业务与界面两组 H5 可调用的方法 */
    fun registerJavaScriptInterface() {
        // Makes repeated registration a no-op.
        if (interfaces.isNotEmpty()) {
            return
        }
        interfaces.add(HeyTapBusinessJSInterface(this))
        interfaces.add(HeyTapUIJSInterface(this))
        for (owner in interfaces) {
            for (method in owner.javaClass.declaredMethods) {
                if (method.isAnnotationPresent(JSBridgeInterface::class.java)) {
                    methodOwners[method.name] = owner
                }
            }
        }
    }

    override fun queryJavaScriptInterface(methodName: String?): Any? = methodName?.let { methodOwners[it] }

    override fun getWebView(): WebView = webView

    override fun invokeJavaScriptCallback(callbackId: String?, code: Int, message: String?, json: JSONObject?) {
        if (callbackId.isNullOrEmpty()) {
            return
        }
        val result = JSONObject()
        try {
            result.put("code", code)
            result.put("msg", message ?: "")
            result.put("data", json ?: JSONObject())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // For example, callbackId "cb1" with code 0 and no message or data gives
        // javascript:cb1({"code":0,"msg":"","data":{}}).
        val script = "javascript:$callbackId($result)"
        webView.post { webView.evaluateJavascript(script, null) }
    }

    override fun invokeJavaScriptCallback(callbackId: String?, code: Int, message: String?) {
        invokeJavaScriptCallback(callbackId, code, message, null)
    }
}
