/*
 * Handles web-page permission requests for PermissionInterceptor and returns a SingleLiveData that
 * receives the outcome as a CommonResponse. requestPermission first asks the CTA provider for its
 * status. When the status is 2, it shows the full-mode guide and continues only if the user
 * accepts (state 1); otherwise it reports ERROR_CODE_BASE_MODE_LIMIT. realRequestPermission
 * returns success at once if the permission is already granted. If not, Android Q and later ask
 * the system directly, while older versions first show a BottomAuthorityDialog and ask only after
 * confirmation. Only the first permission is checked and reported, though the whole array goes to
 * the system request.
 */
package com.platform.usercenter.mws;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsbridge.interceptor.impl.PermissionInterceptor;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mws.util.SingleLiveData;
import com.platform.usercenter.permissions.UcPermissionDialogHelper;
import com.platform.usercenter.dialog.BottomAuthorityDialog;
import com.platform.usercenter.vip.utils.CheckPermissionUtils;

import router.RouterCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：外露 uws 接口 申请权限
 */
public class UwsPermissionInterceptorImpl extends PermissionInterceptor {
    /**
     * Keys read from the caller's JSON to fill the explanation dialog; CODE is the key under which
     * error codes are reported.
     */
    public static String DIALOG_TITLE = "dialogTitle";
    public static String DIALOG_CONTENT = "dialogContent";
    public static String DIALOG_BUTTON = "dialogButton";
    public static String CODE = "code";

    /**
     * errorCode is reported when the user declines the explanation dialog, and
     * ERROR_CODE_BASE_MODE_LIMIT when the CTA guide is not accepted.
     */
    public static int errorCode = 5050;
    public static int ERROR_CODE_BASE_MODE_LIMIT = 4051;

    @Override
    public LiveData<CommonResponse<JSONObject>> requestPermission(IJsApiFragment jsApiFragment, String[] permission, JSONObject jsonObject) {
        SingleLiveData<CommonResponse<JSONObject>> commonResponseSingleLiveData = new SingleLiveData<>();
        FragmentActivity activity = jsApiFragment.getActivity();
        // Only the first permission drives the checks; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        String finalPermission = permission[0];
        IPublicCtaProvider iCtaProvider = ((IPublicCtaProvider) RouterCenter.getInstance()
                .build("/cta/provider").navigation());
        //如果有权限判断，而且当前不是全量模式, 则提高弹窗，权限判断直接返回false
        if (iCtaProvider != null && iCtaProvider.getCtaStatus() == 2) {
            // Status 2 triggers the guide; any other status, or a missing provider, goes straight
            // to the request.
            LiveData<Integer> liveData = iCtaProvider.showCtaFullGuideView(activity.getSupportFragmentManager());
            // Observed with the activity as lifecycle owner, so the callback fires only while the
            // activity is active and is removed when it is destroyed.
            liveData.observe(activity, state -> {
                if (state == 1) {//接受用户协议,请求权限
                    realRequestPermission(jsApiFragment, permission, jsonObject, commonResponseSingleLiveData, activity, finalPermission);
                } else {//否则返回
                    setInvoke(commonResponseSingleLiveData, CODE, ERROR_CODE_BASE_MODE_LIMIT, false, "base mode,please show full mode dialog first");
                }
            });
        } else {
            //申请权限
            realRequestPermission(jsApiFragment, permission, jsonObject, commonResponseSingleLiveData, activity, finalPermission);
        }
        // Returned before any value is set; each branch below sets the outcome later, possibly
        // after dialogs.
        return commonResponseSingleLiveData;
    }

    /**
     * 真正申请权限的方法
     */
    private void realRequestPermission(IJsApiFragment jsApiFragment, String[] permission, JSONObject jsonObject, SingleLiveData<CommonResponse<JSONObject>> commonResponseSingleLiveData, FragmentActivity activity, String finalPermission) {
        // If the permission is already granted, no dialog is shown and the response maps the
        // permission name to true.
        if (!CheckPermissionUtils.checkPermission(activity, finalPermission)) {
            requestPermission(jsApiFragment, permission, jsonObject, commonResponseSingleLiveData, activity, finalPermission);
        } else {
            setInvoke(commonResponseSingleLiveData, finalPermission, true, true, "success");
        }
    }

    /**
     * Wraps a single key/value pair as the response data: for example, key CODE with value 4051
     * and success false gives data {"code":4051}. LiveData.setValue must run on the main thread,
     * which the observer and fragment-result callbacks here do.
     */
    private void setInvoke(SingleLiveData<CommonResponse<JSONObject>> liveData, String key, Object value, boolean isSuccess, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
            liveData.setValue(new CommonResponse<JSONObject>(isSuccess, jsonObject, msg));
        } catch (JSONException e) {
            McLogUtil.e(e.getMessage());
            // If building the JSON fails, a generic failed response is delivered so the caller
            // still gets a value.
            liveData.setValue(CommonResponse.fail());
        }
    }

    private void requestPermission(IJsApiFragment jsApiFragment, String[] permission, JSONObject jsonObject, SingleLiveData<CommonResponse<JSONObject>> commonResponseSingleLiveData, FragmentActivity activity, String finalPermission) {
        // Android Q and later skip the explanation dialog and go straight to the system request.
        if (Version.hasQ()) {
            requestPermission(jsApiFragment, permission, commonResponseSingleLiveData, activity, finalPermission);
        } else {
            String dialogTitle = jsonObject.optString(DIALOG_TITLE);
            String dialogContent = jsonObject.optString(DIALOG_CONTENT);
            String dialogButton = jsonObject.optString(DIALOG_BUTTON);
            String appName = "";
            ICommonExtProvider iCommonExtProvider = ((ICommonExtProvider) RouterCenter.getInstance()
                    .build("/CommonBusiness/CommonExtProvider").navigation());
            if(iCommonExtProvider != null) {
                appName = iCommonExtProvider.getAppName();
            }
            // dialogContent is used as a format string with the app name: "%s needs access" with
            // name "App" becomes "App needs access". The name is empty when the provider is
            // missing, and empty content is left unformatted.
            if(!TextUtils.isEmpty(dialogContent)) {
                dialogContent = String.format(dialogContent, appName);
            }

            BottomAuthorityDialog bottomAuthorityDialog = BottomAuthorityDialog.newInstance(dialogTitle, dialogContent, dialogButton);
            // The listener is registered before the dialog is shown so its result is not missed. A
            // missing authority_bundle_key defaults to false and counts as a decline.
            activity.getSupportFragmentManager().setFragmentResultListener("authority_request_key", jsApiFragment.getActivity(), (requestKey, result) -> {
                boolean isClickConfirm = result.getBoolean("authority_bundle_key", false);
                if (isClickConfirm) {
                    requestPermission(jsApiFragment, permission, commonResponseSingleLiveData, activity, finalPermission);
                } else {
                    setInvoke(commonResponseSingleLiveData, CODE, errorCode, false, "fail");
                }
            });
            bottomAuthorityDialog.show(activity.getSupportFragmentManager(), "BottomAuthorityDialog");

        }
    }

    /**
     * Overload without the dialog JSON that makes the actual system request through the JS API
     * fragment.
     */
    private void requestPermission(IJsApiFragment jsApiFragment, String[] permission, SingleLiveData<CommonResponse<JSONObject>> commonResponseSingleLiveData, FragmentActivity activity, String finalPermission) {
        jsApiFragment.requestPermission(permission).observe(activity, jsonObjectCommonResponse -> {

            if (jsonObjectCommonResponse.success) {
                // The request counts as granted only when the response data maps the first
                // permission to true; anything else counts as denied.
                if (jsonObjectCommonResponse.data.optBoolean(finalPermission)) {
                    commonResponseSingleLiveData.setValue(jsonObjectCommonResponse);
                } else {
                    // On denial, a denied-permission dialog is shown, and the original response is
                    // delivered only when that dialog's callback runs.
                    UcPermissionDialogHelper.showPermissionDeniedDialog(activity, () -> commonResponseSingleLiveData.setValue(jsonObjectCommonResponse),
                            finalPermission);
                }
            } else {
                // A failed system request is passed on unchanged.
                commonResponseSingleLiveData.setValue(jsonObjectCommonResponse);
            }
        });
    }
}
