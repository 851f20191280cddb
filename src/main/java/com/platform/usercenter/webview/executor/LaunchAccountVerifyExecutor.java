/*
 * Starts an identity verification flow for the signed-in account on behalf of a web page and
 * returns the flow's result to the page as JSON. handleJsApi validates the four required
 * parameters, loads the account, builds a VerifyParam and hands it to startVerify, which launches
 * the flow through AcVerifyAgent. The callback is stored in the jsCallback field because the
 * result arrives asynchronously in the lambda inside startVerify.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.sdk.verifysystembasic.AcVerifyAgent;
import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;
import com.platform.usercenter.util.CommonAccountHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 跳转进入实人认证
 *
 * 入参:
 *   "appId": "xxx",
 *   "bizk": "xxx",
 *   "bizs": "xxx",
 *   "businessId": "xxx",
 *   "requestCode": "xxx",
 *   "verifyType": "xxx"
 *
 * 出参: 认证结果 AcVerifyResultData 的 JSON
 *
 * @see PublicAccountEntity
 */

@SecurityExecutor(score = 90)
@JsApi(method = "launchAccountVerify", product = "vip")
@Keep
public class LaunchAccountVerifyExecutor extends MwsBaseExecutor {

    private static final String APP_ID = "appId";
    private static final String BIZ_K = "bizk";
    private static final String BIZ_S = "bizs";
    private static final String BUSINESS_ID = "businessId";
    private static final String REQUEST_CODE = "requestCode";
    private static final String VERIFY_TYPE = "verifyType";

    private static final String OPERATE_VERIFY_TYPE = "1";
    private static final String OPERATE_COMPLETE_TYPE = "2";

    private static final String TAG = "LaunchAccountVerifyExecutor";

    private static final String VERIFY_RESULT = "KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT";

    /**
     * Shared between handleJsApi and the result lambda; a call with a null callback leaves the
     * callback from an earlier call on this instance in place.
     */
    private IJsApiCallback jsCallback;

    @Override
    protected void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApi, IJsApiCallback callback) throws IllegalArgumentException {
        if (callback != null) {
            this.jsCallback = callback;
        }

        String appId = jsApi.getString(APP_ID);
        String bizk = jsApi.getString(BIZ_K);
        String bizs = jsApi.getString(BIZ_S);
        String businessId = jsApi.getString(BUSINESS_ID);
        String requestCode = jsApi.getString(REQUEST_CODE);
        // verifyType defaults to an empty string so the equals checks below never run on null;
        // requestCode is passed on without a check.
        String verifyType = jsApi.getString(VERIFY_TYPE, "");

        // Error codes in order: 400 for a missing appId, bizk, bizs or businessId, 401 when no
        // account is found, 402 when the account lacks a token or ssoid.
        if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(bizk) || StringUtil.isEmpty(bizs)
                || StringUtil.isEmpty(businessId)) {
            invokeFailed(callback, 400, "param must not be empty");
            return;
        }

        PublicAccountEntity accountEntity = CommonAccountHelper.syncGetAccountEntity(McBaseApp.getContext());
        if (accountEntity == null) {
            McLogUtil.w(TAG, "accountEntity = null");
            invokeFailed(callback, 401, "please login first");
            return;
        }

        if (StringUtil.isEmpty(accountEntity.token) || StringUtil.isEmpty(accountEntity.ssoid)) {
            McLogUtil.w(TAG, "authToken or ssoid = null");
            invokeFailed(callback, 402, "please login first");
            return;
        }

        // For example, verifyType "2" gives COMPLETE_TYPE, while "1", "" or any other value leaves
        // the default VERIFY_TYPE.
        String operateType = "VERIFY_TYPE";
        if (verifyType.equals(OPERATE_VERIFY_TYPE)) {
            operateType = "VERIFY_TYPE";
        } else if (verifyType.equals(OPERATE_COMPLETE_TYPE)) {
            operateType = "COMPLETE_TYPE";
        }

        VerifyParam.Builder builder = new VerifyParam.Builder()
                                          .appId(appId).bizk(bizk).bizs(bizs).businessId(businessId)
                                          .operateType(operateType)
                                          .requestCode(requestCode);

        // Exactly one credential goes into the builder: the token when syncIsLogin reports a
        // login, otherwise the ssoid; both were checked as non-empty above.
        if (CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
            builder.userToken(accountEntity.token);
        } else {
            builder.ssoId(accountEntity.ssoid);
        }

        startVerify(jsApiFragment, builder.create());
    }

    void startVerify(IJsApiFragment jsApiFragment, VerifyParam verifyParam) {
        AcVerifyAgent.startVerifyForResult(jsApiFragment.getActivity(), verifyParam, (AcVerifyResultData result) -> {
            try {
                // The result is turned into a JSON string by JsonUtil and parsed back into a
                // JSONObject; if parsing throws, the error is only logged and the page receives no
                // reply.
                invokeSuccess(jsCallback, new JSONObject(JsonUtil.toJson(result)));
            } catch (JSONException e) {
                McLogUtil.e(TAG, e);
            }
        });

    }
}
