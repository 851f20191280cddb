// Stand-in for the push channel SDK (outside code, not served). No push server is reached:
// registration hands out a local register ID, and messages reach the app when an intent starts
// its data message service (see DataMessageCallbackService).
package com.heytap.msp.push;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.mode.DataMessage;

import java.util.UUID;

public final class HeytapPushManager {
    private static final String TAG = "HeytapPushManager";
    private static volatile String sRegisterId = "";
    private static boolean sDebug;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        sDebug = debug;
    }

    public static boolean isSupportPush(Context context) {
        return context != null;
    }

    /**
     * Gives this install a register ID (kept for the process) and reports it through onRegister
     * with code 0.
     */
    public static void register(Context context, String appKey, String appSecret,
                                ICallBackResultService callback) {
        synchronized (HeytapPushManager.class) {
            if (sRegisterId.isEmpty()) {
                sRegisterId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        if (callback != null) {
            callback.onRegister(0, sRegisterId);
        }
    }

    public static String getRegisterID() {
        return sRegisterId;
    }

    public static void statisticEvent(Context context, String eventId, DataMessage message) {
        if (sDebug) {
            Log.d(TAG, "statisticEvent " + eventId + " " + message);
        }
    }
}
