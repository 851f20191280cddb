package com.platform.oms.ui.js;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs;

import org.json.JSONObject;

/**
 * What the OAuth pages send through the JS bridge: the native methods (registered with
 * NativeMethodInjectHelper, called by name from the page's prompt message) and the finish event
 * they hand to the page's handler.
 */
public final class JSCommondMethod {
    public static final int COMMAND_EVENT_ON_FINISH_RESULT = 606;
    public static final int COMMAND_SHOW_WEB_CONTENT = 607;
    public static final int COMMAND_SET_WEB_HEIGHT = 608;

    private JSCommondMethod() {
    }

    /**
     * The page is done: {"operateType", "operateSuccess", "operateResult"}; tagged with the web
     * view it came from.
     */
    public static void onFinish(WebView webView, JSONObject params, JavaCallJs callback, Handler handler) {
        JSFinishEvent event = new JSFinishEvent();
        event.eventTag = webView.hashCode();
        event.operate = new JSFinishEvent.JSFinishOperate();
        event.operate.operateType = params.optString("operateType");
        event.operate.operateSuccess = params.optBoolean("operateSuccess");
        event.operate.operateResult = params.optString("operateResult");
        send(handler, handler == null ? null : handler.obtainMessage(COMMAND_EVENT_ON_FINISH_RESULT, event), callback);
    }

    /** The page has drawn its content: the sheet stops loading. */
    public static void showWebViewContent(WebView webView, JSONObject params, JavaCallJs callback, Handler handler) {
        send(handler, handler == null ? null : handler.obtainMessage(COMMAND_SHOW_WEB_CONTENT), callback);
    }

    /** {"height"}: the page's height in dp. */
    public static void setWebViewHeight(WebView webView, JSONObject params, JavaCallJs callback, Handler handler) {
        send(handler, handler == null ? null : handler.obtainMessage(COMMAND_SET_WEB_HEIGHT, params.optInt("height"), 0), callback);
    }

    private static void send(Handler handler, Message message, JavaCallJs callback) {
        if (message != null) {
            message.sendToTarget();
        }
        JavaCallJs.invokeJsCallback(callback, handler != null, null, handler != null ? null : "no page");
    }

    /**
     * A page's "finish" command: the web view it came from (its hashCode) and the operation's
     * outcome.
     */
    public static class JSFinishEvent {
        public int eventTag;
        public JSFinishOperate operate;

        public static class JSFinishOperate {
            public String operateType;
            public boolean operateSuccess;
            public String operateResult;
        }
    }
}
