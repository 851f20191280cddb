package com.platform.oms.ui.js;

import org.json.JSONObject;

/**
 * What the OAuth pages send through the JS bridge.
 */
public final class JSCommondMethod {
    private JSCommondMethod() {
    }

    /**
     * A page's "finish" command: the web view it came from (its hashCode) and the operation's
     * outcome.
     */
    public static class JSFinishEvent {
        public int eventTag;
        public JSFinishOperate operate;

        /**
         * Reads {operate: {operateType, operateSuccess, operateResult}}.
         */
        public static JSFinishEvent fromJson(int eventTag, JSONObject json) {
            JSFinishEvent event = new JSFinishEvent();
            event.eventTag = eventTag;
            JSONObject operate = json == null ? null : json.optJSONObject("operate");
            if (operate != null) {
                event.operate = new JSFinishOperate();
                event.operate.operateType = operate.optString("operateType");
                event.operate.operateSuccess = operate.optBoolean("operateSuccess");
                event.operate.operateResult = operate.optString("operateResult");
            }
            return event;
        }

        public static class JSFinishOperate {
            public String operateType;
            public boolean operateSuccess;
            public String operateResult;
        }
    }
}
