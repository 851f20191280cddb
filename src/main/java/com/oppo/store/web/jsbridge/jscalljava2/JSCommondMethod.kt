/*
 * Each public function is a bridge entry point that only queues a JsCallJavaMessageHandler message
 * carrying the params and callback; the real work happens later on the main thread in the
 * fragment. NativeMethodInjectHelper finds these by exact function name and parameter types, so
 * renaming one changes the method string H5 must send, and changing a parameter type stops it
 * being registered. The WebView argument is only there to match that signature.
 */
package com.oppo.store.web.jsbridge.jscalljava2

import android.os.Handler
import android.webkit.WebView
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import com.oppo.store.web.jsbridge.jscalljava.JsCallJavaMessageHandler
import com.oppo.store.web.jsbridge.jscalljava.JsCallJavaMessageHandler.Call
import org.json.JSONObject

/**
 * H5 可调用的原生方法（方法名即 H5 传来的 method）：登录、日历提醒、定位权限、标题栏设置、积分、下载。
 * 每个方法签名为 (WebView, JSONObject, JavaCallJs, Handler?)，由 NativeMethodInjectHelper 登记。
 */
object JSCommondMethod {

    /**
     * obtainMessage ties the message to the handler, so sendToTarget queues it on that handler's
     * looper; a null handler drops the call and the H5 callback is never answered.
     */
    private fun post(handler: Handler?, what: Int, params: JSONObject, callback: JavaCallJs) {
        handler?.obtainMessage(what, Call(params, callback))?.sendToTarget()
    }

    /**
     * JvmStatic compiles these as static methods, which inject requires.
     */
    @JvmStatic
    fun login(webView: WebView, params: JSONObject, callback: JavaCallJs, handler: Handler?) =
        post(handler, JsCallJavaMessageHandler.LOGIN, params, callback)

    @JvmStatic
    fun setCalendarRemind(webView: WebView, params: JSONObject, callback: JavaCallJs, handler: Handler?) =
        post(handler, JsCallJavaMessageHandler.SET_CALENDAR, params, callback)

    /**
     * H5 sends deleteCalendarRemind as the method name, which maps to DELETE_CALENDAR.
     */
    @JvmStatic
    fun deleteCalendarRemind(webView: WebView, params: JSONObject, callback: JavaCallJs, handler: Handler?) =
        post(handler, JsCallJavaMessageHandler.DELETE_CALENDAR, params, callback)

    @JvmStatic
    fun getCalendarRemind(webView: WebView, params: JSONObject, callback: JavaCallJs, handler: Handler?) =
        post(handler, JsCallJavaMessageHandler.GET_CALENDAR, params, callback)

    @JvmStatic
    fun showCalendarRemindAlert(webView: WebView, params: JSONObject, callback: JavaCallJs, handler: Handler?) =
        post(handler, JsCallJavaMessageHandler.SHOW_CALENDAR_ALERT, params, callback)

    @JvmStatic
    fun checkLocationPermission(webView: WebView, params: JSONObject, callback: JavaCallJs, handler: Handler?) =
        post(handler, JsCallJavaMessageHandler.CHECK_LOCATION_PERMISSION, params, callback)

    @JvmStatic
    fun controlTopRight(webView: WebView, params: JSONObject, callback: JavaCallJs, handler: Handler?) =
        post(handler, JsCallJavaMessageHandler.CONTROL_TOP_RIGHT, params, callback)

    @JvmStatic
    fun setMenu(webView: WebView, params: JSONObject, callback: JavaCallJs, handler: Handler?) =
        post(handler, JsCallJavaMessageHandler.SET_MENU, params, callback)

    @JvmStatic
    fun updateScore(webView: WebView, params: JSONObject, callback: JavaCallJs, handler: Handler?) =
        post(handler, JsCallJavaMessageHandler.UPDATE_SCORE, params, callback)

    @JvmStatic
    fun downloadFile(webView: WebView, params: JSONObject, callback: JavaCallJs, handler: Handler?) =
        post(handler, JsCallJavaMessageHandler.DOWNLOAD_FILE, params, callback)
}
