/*
 * Handles the web page's "recover" JS API call. handleJsApi reads the call's fields, buildParam
 * turns them into a RecoverParam, and executeInner checks that parameter and passes it to
 * MbaAgent.recover. Results go back to the page through the JS callback. Failures are also sent as
 * a successful callback whose JSON carries a code and msg, so the page must read the code to tell
 * outcomes apart.
 */
package com.platform.usercenter.mws.executor.other;

import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.member.mba.IResultCallback;
import com.platform.usercenter.member.mba.MbaAgent;
import com.platform.usercenter.member.mba.entity.RecoverParam;
import com.platform.usercenter.member.mba.entity.RecoverTypeEnum;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.router.util.RouterIntentUtil;
import com.platform.usercenter.router.wrapper.IntentWrapper;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(method = "recover", product = "vip")
@Keep
@SecurityExecutor(
        score = 0
)
public class RecoveryExecutor extends MwsBaseExecutor {

    private static final String TAG = "RecoveryExecutor";

    @NonNull
    private RecoverParam buildParam(IJsApiFragment fragment, JsApiObject jsApiObject) {
        int snackDuration = jsApiObject.getInt("snackBarDuration", 2000);
        int minVersion = jsApiObject.getInt("minVersion", 0);
        String type = jsApiObject.getString("type");
        String pkg = jsApiObject.getString("pkg");
        boolean autoOpen = jsApiObject.getBoolean("isAutoOpen", false);
        // The result is used without a null check, so the fragment must already hold a WebView.
        WebView webView = fragment.getWebView(WebView.class);
        RecoverParam recoverParam = new RecoverParam(RecoverTypeEnum.getEnumByTypeString(type), snackDuration, minVersion,
                webView.getRootView());
        recoverParam.autoOpen = autoOpen;
        // pkg is set only when non-empty; otherwise the RecoverParam keeps whatever value its
        // constructor gave it.
        if (!StringUtil.isEmpty(pkg)) {
            recoverParam.pkg = pkg;
        }
        return recoverParam;
    }

    private void openTargetUrl(IJsApiFragment fragment, String linkUrl) {
        try {
            // The link is parsed with Intent.URI_INTENT_SCHEME, so both "intent:" URIs and plain
            // URLs become an Intent. A malformed link is only logged and the page is not told.
            Intent intent = IntentWrapper.parseUriSecurity(fragment.getActivity(), linkUrl, Intent.URI_INTENT_SCHEME);
            RouterIntentUtil.openInstalledApp(fragment.getActivity(), intent, null);
        } catch (URISyntaxException e) {
            McLogUtil.e(TAG, e);
        }
    }

    protected void executeInner(IJsApiFragment fragment, RecoverParam recoverParam, String linkUrl, IJsApiCallback callback) {
        // A snack-bar guide needs a link to open, so without one the call ends with code 4444 and
        // MbaAgent.recover is never reached.
        if (recoverParam.recoverTypeEnum == RecoverTypeEnum.SNACK_BAR_GUIDE && StringUtil.isEmpty(linkUrl)) {
            invokeBusinessFail(callback, 4444, "snackBarLinkUrl must not be empty");
            return;
        }
        MbaAgent.recover(fragment.getActivity(), recoverParam, new IResultCallback() {
            @Override
            public void onSuccess() {
                invokeSuccess(callback);
            }

            @Override
            public void onFail(int errorCode, String message) {
                invokeBusinessFail(callback, errorCode, message);
            }

            @Override
            public void onLoading(int errorCode, String message) {
                // app market not found: show the message and open the fallback link
                if (errorCode == 5501) {
                    CustomToast.showToast(fragment.getActivity(), message);
                    openTargetUrl(fragment, linkUrl);
                }
                invokeBusinessFail(callback, errorCode, message);
            }
        });
    }

    @Override
    protected void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback)
            throws Throwable {
        // The snack-bar link is read here rather than in buildParam because RecoverParam has no
        // field for it; it travels alongside to executeInner.
        String snackBarLink = jsApiObject.getString("snackBarLinkUrl");
        executeInner(jsApiFragment, buildParam(jsApiFragment, jsApiObject), snackBarLink, iJsApiCallback);
    }

    /**
     * Wraps the code and message as JSON, e.g. (4444, "snackBarLinkUrl must not be empty") becomes
     * {"code":4444,"msg":"snackBarLinkUrl must not be empty"}. It is sent through invokeSuccess,
     * not a failure path. If put throws, the error is only logged and the object is sent as it
     * stands.
     */
    public void invokeBusinessFail(IJsApiCallback jsApiCallback, int resultCode, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", resultCode);
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }
        invokeSuccess(jsApiCallback, jsonObject);
    }
}
