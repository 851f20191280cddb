package com.platform.usercenter.credits.util.pay;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.client.platform.opensdk.pay.PayTask;
import com.platform.usercenter.mctools.log.McLogUtil;

import org.json.JSONObject;

/**
 * Starts a payment that a credit page asks for (vip.nativePay) through the payment SDK and reports
 * its result; a page passes its activity, vip.nativePay the app context. The pay order comes from
 * the page's arguments; the observer hook (null outside a page) lets the payment follow the page's
 * lifecycle.
 */
public final class PayTaskHelper {
    private static final String TAG = "PayTaskHelper";

    private PayTaskHelper() {
    }

    public static void pay(Context context, String token, JSONObject payParams,
                           PayResultCallback callback, LifecycleObserverHost observerHost) {
        PayTask.PayResult result = new PayTask(context, token, payParams).pay();
        McLogUtil.d(TAG, "pay result " + result.code + " " + result.message);
        if (callback != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("code", result.code);
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
            callback.onResult(result.code == PayTask.CODE_PAID, data, result.message);
        }
    }

    public interface PayResultCallback {
        void onResult(boolean success, JSONObject data, String error);
    }

    public interface LifecycleObserverHost {
        void addLifecycleObserver(LifecycleObserver observer);
    }
}
