// Stand-in for the account SDK's real-name verification (a service of the device's account app,
// not rebuilt): no verification service is installed here, so every request is answered at once,
// on the main thread, with RESULT_CODE_NOT_SUPPORT.
package com.platform.usercenter.sdk.verifysystembasic;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;

public class AcVerifyAgent {
    public static final int RESULT_CODE_NOT_SUPPORT = -1;

    /** Hears the outcome of one verification. */
    public interface VerifyResultCallback {
        void onResult(AcVerifyResultData result);
    }

    public static void startVerifyForResult(Activity activity, VerifyParam param, VerifyResultCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(
                new AcVerifyResultData(RESULT_CODE_NOT_SUPPORT, "no verification service")));
    }
}
