// Stand-in for the DCS statistics SDK (an analytics service with no served package): keeps the
// app facts and the user id, and writes each event to the log instead of uploading it.
package dcs;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class DcsStatistics {
    private static final String TAG = "DcsStatistics";
    private static DcsInfo sInfo;
    private static boolean sDebug;
    private static String sUserId;

    public static void init(Context context, DcsInfo info) {
        sInfo = info;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setUserId(Context context, String userId) {
        sUserId = userId;
    }

    public static void clearUserId(Context context) {
        sUserId = null;
    }

    public static void onCommon(Context context, String appId, String logTag, String eventId, Map<String, String> params) {
        if (sDebug || Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "app=" + appId + " pkg=" + (sInfo == null ? "" : sInfo.packageName) + " user=" + sUserId
                    + " tag=" + logTag + " event=" + eventId + " " + params);
        }
    }
}
