/*
 * Starts a payment for the signed-in account from a web page: it reads the account token, hands it
 * with the page's full request object to PayTaskHelper.pay, and reports the helper's outcome back
 * to the page.
 */
package com.platform.usercenter.webview.executor;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.score.SecurityExecutor;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.credits.util.pay.PayTaskHelper;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.util.CommonAccountHelper;

/**
 * Description: 发起支付
 */

@Keep
@SecurityExecutor(score = 95, permissionType = 5)
@JsApi(method = "nativePay", product = "vip")
public class PayTaskExecutor extends MwsBaseExecutor {

    private static final String TAG = "PayTaskExecutor";

    /**
     * Returned with MSG_NO_LOGIN when no account is found or its token is empty; the payment
     * helper is not called then.
     */
    public static final int CODE_NO_LOGIN = -2;
    public static final String MSG_NO_LOGIN = "not login";

    @Override
    public void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApi, IJsApiCallback callback) {
        McLogUtil.d(TAG, "handleJsApi");
        FragmentActivity activity = jsApiFragment.getActivity();
        PublicAccountEntity entity = CommonAccountHelper.syncGetAccountEntity(activity);
        if (entity == null || TextUtils.isEmpty(entity.token)) {
            McLogUtil.d(TAG, "entity == null");
            JsApiResponse.invokeFailed(callback, CODE_NO_LOGIN, MSG_NO_LOGIN);
            return;
        }

        McLogUtil.d(TAG, "go pay");
        // The last argument lets the helper attach lifecycle observers to the web fragment. In the
        // result lambda the error string is forwarded in both branches next to data, and failures
        // use code 5999.
        PayTaskHelper.pay(activity, entity.token, jsApi.asObject(), (success, data, error) -> {
            if (success) {
                JsApiResponse.invokeSuccess(callback, error, data);
            } else {
                JsApiResponse.invokeFailed(callback, 5999, error, data);
            }
        }, jsApiFragment::addLifecycleObserver);
    }
}
