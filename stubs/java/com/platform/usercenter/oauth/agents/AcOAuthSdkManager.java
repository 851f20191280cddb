// Stand-in for the account OAuth SDK (a sign-in service, not rebuilt): authorisation is granted by
// the device's account app, which this host does not have, so every request is answered at once
// with NO_ACCOUNT_SERVICE and no code.
package com.platform.usercenter.oauth.agents;

import android.app.Activity;

import com.platform.usercenter.account.ams.bean.AcOauthApiResponse;
import com.platform.usercenter.account.ams.bean.AcOauthRequest;

public class AcOAuthSdkManager {
    /** The code of the answer when no account app can grant the request. */
    public static final int NO_ACCOUNT_SERVICE = 3001;

    private static final AcOAuthSdkManager INSTANCE = new AcOAuthSdkManager();

    /** Told the answer to an authorisation request; its data is an AcOauthResult when granted. */
    public interface AuthCallback {
        void onResponse(AcOauthApiResponse response);
    }

    private AcOAuthSdkManager() {
    }

    public static AcOAuthSdkManager getInstance() {
        return INSTANCE;
    }

    /** Asks the account app to authorise request for the app; answers callback. */
    public void auth(Activity activity, AcOauthRequest request, AuthCallback callback) {
        if (callback != null) {
            callback.onResponse(new AcOauthApiResponse<>(NO_ACCOUNT_SERVICE,
                    "no account service for " + request.getAppId(), null));
        }
    }
}
