package com.oppo.store.web.jsbridge.jscalljava;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * H5 调原生方法的分发：按方法名找到带 {@link JSBridgeInterface} 的实现对象，结果以
 * callbackId({code, msg, data}) 回给页面（code 0 成功）。
 */
public class HeyTapJSInterfaceManager implements IJSManagerInterface {

    private final WebView webView;
    private final List<Object> interfaces = new ArrayList<>();
    private final Map<String, Object> methodOwners = new HashMap<>();

    public HeyTapJSInterfaceManager(WebView webView) {
        this.webView = webView;
    }

    /** 登记业务与界面两组 H5 可调用的方法 */
    public void registerJavaScriptInterface() {
        if (!interfaces.isEmpty()) {
            return;
        }
        interfaces.add(new HeyTapBusinessJSInterface(this));
        interfaces.add(new HeyTapUIJSInterface(this));
        for (Object owner : interfaces) {
            for (Method method : owner.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(JSBridgeInterface.class)) {
                    methodOwners.put(method.getName(), owner);
                }
            }
        }
    }

    @Override
    public Object queryJavaScriptInterface(String methodName) {
        return methodName == null ? null : methodOwners.get(methodName);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void invokeJavaScriptCallback(String callbackId, int code, String message, JSONObject json) {
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", message == null ? "" : message);
            result.put("data", json == null ? new JSONObject() : json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String script = "javascript:" + callbackId + "(" + result + ")";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }

    @Override
    public void invokeJavaScriptCallback(String callbackId, int code, String message) {
        invokeJavaScriptCallback(callbackId, code, message, null);
    }
}
