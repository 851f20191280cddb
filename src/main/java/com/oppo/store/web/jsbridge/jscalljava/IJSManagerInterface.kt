/*
 * Bridge manager contract: find the handler object for a method name, expose the WebView, and
 * answer a page callback by id.
 */
package com.oppo.store.web.jsbridge.jscalljava

import android.webkit.WebView
import org.json.JSONObject

interface IJSManagerInterface {
    fun queryJavaScriptInterface(methodName: String?): Any?
    fun getWebView(): WebView
    fun invokeJavaScriptCallback(callbackId: String?, code: Int, message: String?, json: JSONObject?)
    fun invokeJavaScriptCallback(callbackId: String?, code: Int, message: String?)
}
