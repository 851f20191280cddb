/*
 * Lets pages call native code through a JS interface: the current url is checked, then JsCallJava
 * parses and runs the message on the UI thread.
 */
package com.oppo.store.web.jsbridge.jscalljava1

import android.webkit.JavascriptInterface
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.base.core.util.thread.MainLooper
import com.oppo.store.web.jsbridge.jscalljava.JsCallJavaMessageHandler
import com.oppo.store.web.jsbridge.jscalljava2.JsCallJava

/**
 * 以 "JSCallJava" 注入页面的对象：H5 调用 callNative(消息) 与 prompt 方式等价；只接受商城域名页面的调用。
 */
class JavaScriptInterfaceObject(private val messageHandler: JsCallJavaMessageHandler?) {

    private var currentUrl: String? = null
    fun setCurrentUrl(url: String?) {
        currentUrl = url
    }

    @JavascriptInterface
    fun callNative(message: String?) {
        if (!HostDomainCenter.allowWebViewActivity(currentUrl)) return
        val view = messageHandler?.getWebView() ?: return
        // JavascriptInterface methods run off the UI thread, and the WebView must be used on it.
        MainLooper.runOnUiThread { JsCallJava.newInstance().call(view, messageHandler?.getWeakHandler(), message) }
    }
}
