/*
 * Pairs a WebView with a callback function name so native code can answer an H5 call later,
 * holding the WebView only weakly. invokeJsCallback builds the result object and passes it to
 * javaCallJs, which turns a function name and JSON into a script and runs it on the view's thread.
 */
package com.oppo.store.web.jsbridge.javacalljs;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 原生回调 H5：一个 JavaCallJs 对应 H5 调原生时给出的回调函数，结果以 {status, data, msg} 传回。
 */
public class JavaCallJs {

    /**
     * A weak reference, so a pending reply does not keep a closed page alive; once the view is
     * collected, getWebView returns null and the reply is dropped.
     */
    private final WeakReference<WebView> webViewRef;
    private final String callbackName;

    public JavaCallJs(WebView webView, String callbackName) {
        this.webViewRef = new WeakReference<>(webView);
        this.callbackName = callbackName;
    }

    public WebView getWebView() {
        return webViewRef.get();
    }

    public String getCallbackName() {
        return callbackName;
    }

    /** 调用页面上的 JS 函数 function(data)，返回值交给 callback */
    public static void javaCallJs(WebView webView, String function, JSONObject data, ValueCallback<String> callback) {
        if (webView == null || function == null) {
            return;
        }
        // For example, function "cb" with {"a":1} gives cb({"a":1}), and null data gives cb().
        String script = function + "(" + (data == null ? "" : data.toString()) + ")";
        // post moves evaluation onto the view's UI thread, so callers may run on any thread.
        webView.post(() -> webView.evaluateJavascript(script, callback));
    }

    /** 回复 H5 的一次调用 */
    public static void invokeJsCallback(JavaCallJs javaCallJs, boolean success, JSONObject data, String msg) {
        if (javaCallJs == null || javaCallJs.callbackName == null || javaCallJs.callbackName.isEmpty()) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status", success ? "success" : "fail");
            result.put("data", data == null ? new JSONObject() : data);
            result.put("msg", msg == null ? "" : msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        javaCallJs(javaCallJs.getWebView(), javaCallJs.callbackName, result, null);
    }
}
