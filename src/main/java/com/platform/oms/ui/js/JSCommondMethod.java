package com.platform.oms.ui.js;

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

        public static class JSFinishOperate {
            public String operateType;
            public boolean operateSuccess;
            public String operateResult;
        }
    }
}
