// Stand-in for the payment SDK (outside code, not served). No payment service is reached: every
// payment answers "not paid", and no auto-renewal is offered.
package com.client.platform.opensdk.pay;

import android.content.Context;

import org.json.JSONObject;

public class PayTask {
    public static final int CODE_PAID = 1001;
    public static final int CODE_NOT_PAID = 1004;

    private final Context context;
    private final String token;
    private final JSONObject order;

    public PayTask(Context context, String token, JSONObject order) {
        this.context = context;
        this.token = token;
        this.order = order;
    }

    public static boolean isSupportARenew(Context context) {
        return false;
    }

    public PayResult pay() {
        return new PayResult(CODE_NOT_PAID, "payment service is not available");
    }

    public static class PayResult {
        public final int code;
        public final String message;

        public PayResult(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
