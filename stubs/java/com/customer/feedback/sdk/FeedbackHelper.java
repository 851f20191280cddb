// Stand-in for the customer feedback SDK (a hosted feedback service with no served package, not
// rebuilt): keeps the settings the app hands in; the feedback pages themselves live on the
// service, so openFeedback shows nothing here.
package com.customer.feedback.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.customer.feedback.sdk.util.H5Callback;

public class FeedbackHelper {
    private static final String TAG = "FeedbackHelper";
    private static FeedbackHelper sInstance;
    private static String sAccountToken;
    private static String sId;
    private static boolean sNetworkUserAgree;
    private static int sDataSavedCountry;
    private static H5Callback sH5Callback;
    private static UploadListener sUploadListener;

    private int mLargeScreenOrientation;
    private int mCommonOrientationType;

    /** Told whether the user sent feedback, so the app can upload its logs with it. */
    public interface UploadListener {
        void onUploaded(boolean isSend);
    }

    public static synchronized FeedbackHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FeedbackHelper();
        }
        return sInstance;
    }

    public static void setAccountToken(String token) {
        sAccountToken = token;
    }

    public static void setId(String id) {
        sId = id;
    }

    public static void setNetworkUserAgree(boolean agree) {
        sNetworkUserAgree = agree;
    }

    public static void setDataSavedCountry(int country) {
        sDataSavedCountry = country;
    }

    public static void setH5Callback(H5Callback callback) {
        sH5Callback = callback;
    }

    public static void setUploadListener(UploadListener listener) {
        sUploadListener = listener;
    }

    public void setLargeScreenOrientation(int orientation) {
        mLargeScreenOrientation = orientation;
    }

    public void setCommonOrientationType(int orientation) {
        mCommonOrientationType = orientation;
    }

    /** The feedback service is not part of this build; nothing is sent. */
    public void openFeedback(Activity activity) {
        Log.i(TAG, "feedback service not available, id=" + sId + " country=" + sDataSavedCountry
                + " agree=" + sNetworkUserAgree);
        if (sUploadListener != null) {
            sUploadListener.onUploaded(false);
        }
    }
}
