/*
 * Stateless singleton that packs a ResultReceiver into the launch intent's extra bundle and starts
 * WebProActivity with OAuthWebFragment and the url; whatever sends a result through that receiver
 * decides which callback method runs.
 */
package com.platform.account.oauth.web.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.heytap.webpro.core.RouterData;
import com.heytap.webpro.core.WebProActivity;
import com.platform.account.oauth.web.ui.OAuthWebFragment;

/**
 * Opens OAuth pages: an OAuthWebFragment in a WebProActivity, whose result (RESULT_OK with "data",
 * or an error code with "message") reaches the callback.
 */
public final class AuthWebViewManager {
    private static final AuthWebViewManager INSTANCE = new AuthWebViewManager();

    public static AuthWebViewManager getInstance() {
        return INSTANCE;
    }

    private AuthWebViewManager() {
    }

    public void openWebView(Context context, String url, WebResultCallback callback) {
        // Built on a main-looper Handler, so onReceiveResult and the callback run on the main
        // thread.
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (callback == null) {
                    return;
                }
                // RESULT_OK goes to onSuccess with data; any other code, RESULT_CANCELED included,
                // goes to onError with that code and message, and a null bundle passes null.
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(resultData == null ? null : resultData.getString("data"));
                } else {
                    callback.onError(resultCode, resultData == null ? null : resultData.getString("message"));
                }
            }
        };
        Bundle ext = new Bundle();
        ext.putParcelable(OAuthWebFragment.CALL_BACK_KEY, receiver);
        Intent intent = new Intent(context, WebProActivity.class);
        intent.putExtra(RouterData.KEY_FRAGMENT, OAuthWebFragment.class.getName());
        intent.putExtra("url", url);
        intent.putExtra(RouterData.KEY_EXT_BUNDLE, ext);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
