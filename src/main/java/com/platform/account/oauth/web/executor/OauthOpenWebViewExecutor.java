/*
 * Parses a JSON payload and asks the shared AuthWebViewManager to open another web view with the
 * payload's content. execute checks first that the fragment is an attached OAuthWebFragment, then
 * parses, then opens; each failed check logs and returns. The result callback only logs success or
 * error. getMethodName reports the fixed name for this executor.
 */
package com.platform.account.oauth.web.executor;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.platform.account.oauth.web.bean.AcOauthOpenWebBean;
import com.platform.account.oauth.web.ui.OAuthWebFragment;
import com.platform.account.oauth.web.web.AuthWebViewManager;
import com.platform.account.oauth.web.web.WebResultCallback;
import com.platform.usercenter.oauth.util.AcOauthJsonUtils;
import com.platform.usercenter.oauth.util.AcOauthLogUtil;

@Keep
public class OauthOpenWebViewExecutor implements IJsExecutor {

    private static final String TAG = "OpenWebViewExecutor";

    @Override
    public void execute(Fragment fragment, String data) {
        // isAdded is checked first because getContext returns null on a fragment that is not
        // attached.
        if (!(fragment instanceof OAuthWebFragment) || !fragment.isAdded()) {
            AcOauthLogUtil.e(TAG, "OnFinishExecutor but fragment is not attach");
            return;
        }
        AcOauthOpenWebBean openWebBean = AcOauthJsonUtils.stringToClass(data, AcOauthOpenWebBean.class);
        // A null parse result stops the call after logging.
        if (openWebBean == null) {
            AcOauthLogUtil.e(TAG, "open new webview but bean = null");
            return;
        }

        // Only the bean's content field is passed on, together with the fragment's context.
        AuthWebViewManager.getInstance().openWebView(
                fragment.getContext(),
                openWebBean.content,
                new WebResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        AcOauthLogUtil.i(TAG,
                                "WebViewResultReceiver onSuccess. data = " + data);
                    }

                    @Override
                    public void onError(final int errorCode,
                                        final String message) {
                        AcOauthLogUtil.i(TAG,
                                "WebViewResultReceiver onError errorCode = "
                                        + errorCode + " message = " + message);
                    }
                });
    }

    @Override
    public String getMethodName() {
        return "vip.openNewWebView";
    }

}
