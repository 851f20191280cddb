/*
 * Routes calls from page JavaScript: a method name is resolved to a handler object, which is then
 * invoked reflectively with the parsed params and callback id. Questionnaire answers go to the app
 * event bus instead.
 */
package com.oppo.store.web.jsbridge.jscalljava

import android.webkit.JavascriptInterface
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.thread.MainLooper
import org.json.JSONObject

class HeyTapCommonJSInterface(private val mHeyTapJSInterfaceManager: HeyTapJSInterfaceManager) {
    companion object {
        private val TAG = HeyTapCommonJSInterface::class.java.simpleName
    }

    @JavascriptInterface
    fun callNativeMethod(methodName: String?, params: String?, callbackId: String?) {
        // Bridge methods run on a WebView background thread, so dispatch moves to the main thread.
        MainLooper.runOnUiThread {
            try {
                val jsMethodClass = mHeyTapJSInterfaceManager.queryJavaScriptInterface(methodName)
                val callMethod = jsMethodClass?.javaClass?.getDeclaredMethod(methodName!!, JSONObject::class.java, String::class.java)
                val paramsInfo = JSONObject(params)
                callMethod?.invoke(jsMethodClass, paramsInfo, callbackId)
            } catch (e: Exception) {
                // A missing method, malformed params or a throwing handler all report code 1 to
                // the page.
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(callbackId, 1, e.message)
            }
        }
    }

    /**
     * 用户选择好了问卷答案
     * @param json 用户选择的答案
     */
    @JavascriptInterface
    fun callUserAnswered(json: String?) {
        RxBus.get().post(RxBus.Event("remove_nps_questionnaire", json))
    }

}
