/*
 * Answers a web page's permission request through a SingleLiveData that is returned at once and
 * filled later. If the first permission is already granted, the result is set immediately with
 * success. Otherwise, when Version.hasQ() holds, the system request runs directly. When it does
 * not, a bottom explanation dialog built from the request's JSON parameters is shown first; on
 * confirmation the system request proceeds, and on refusal an error response is set. After a
 * system request, a grant forwards the response, while a denial first shows a denied dialog and
 * forwards the same response from its callback.
 */
package com.platform.usercenter.main.uws;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.heytap.member.R;
import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsbridge.interceptor.impl.PermissionInterceptor;
import com.platform.usercenter.dialog.BottomAuthorityDialog;
import com.platform.usercenter.permissions.UcPermissionDialogHelper;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.mws.util.SingleLiveData;
import com.platform.usercenter.vip.utils.CheckPermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限弹窗拦截器
 */
public class UwsPermissionInterceptorImpl extends PermissionInterceptor {


    //返回给前端的Code值
    public static String CODE = "code";
    //返回给前端的errorCode值基础值
    public static int errorCode = 5050;


    /**
     * Keys read from the request's JSON param for the explanation dialog's title, content and
     * button text; missing keys give empty strings via optString.
     */
    public static String DIALOG_TITLE = "dialogTitle";

    public static String DIALOG_CONTENT = "dialogContent";

    public static String DIALOG_BUTTON = "dialogButton";


    /**
     * 是否需要授权
     */
    @Override
    public LiveData<CommonResponse<JSONObject>> requestPermission(IJsApiFragment fragment, String[] permissionsArray, JSONObject param) {
        // Returned before any dialog or system request finishes; observers receive the single
        // value set by one of the branches below.
        SingleLiveData<CommonResponse<JSONObject>> result = new SingleLiveData<>();
        FragmentActivity activity = fragment.getActivity();
        //检查权限
        String permissionName = permissionsArray[0];
        // Only the first element is checked, so permissionsArray must contain at least one entry.
        if (!CheckPermissionUtils.checkPermission(activity, permissionName)) {
            // When Version.hasQ() holds, the explanation dialog is skipped.
            if (Version.hasQ()) {
                requestPermission(fragment, permissionsArray, result, activity, permissionName);
            } else {
                String title = param.optString(DIALOG_TITLE);
                String content = param.optString(DIALOG_CONTENT);
                String button = param.optString(DIALOG_BUTTON);
                if (!TextUtils.isEmpty(content)) {
                    // Content is used as a format string with the app name as its argument, so
                    // "Allow %s access" gets the app name substituted; empty content skips
                    // formatting.
                    content = String.format(content, activity.getString(R.string.app_name_space));
                }
                BottomAuthorityDialog bottomAuthorityDialog = BottomAuthorityDialog.newInstance(title, content, button);

                // The listener is registered before the dialog is shown and tied to the activity's
                // lifecycle. A missing "authority_bundle_key" defaults to false and is treated as
                // refusal.
                activity.getSupportFragmentManager().setFragmentResultListener("authority_request_key", fragment.getActivity(),(requestKey, data) -> {
                    boolean isOpen = data.getBoolean("authority_bundle_key", false);
                    if (isOpen) {
                        requestPermission(fragment, permissionsArray, result, activity, permissionName);
                    } else {
                        // A refusal produces success=false, data {"code":5050} and the message
                        // "fail".
                        setInvoke(result, CODE, errorCode, false, "fail");
                    }

                });
                bottomAuthorityDialog.show(activity.getSupportFragmentManager(), "BottomAuthorityDialog");
            }
        } else {
            // An already-granted permission yields data {permissionName: true} with success and
            // the message "success".
            setInvoke(result, permissionName, true, true, "success");
        }

        return result;
    }

    private void requestPermission(IJsApiFragment fragment, String[] permissionsArray, SingleLiveData<CommonResponse<JSONObject>> result, FragmentActivity activity, String permissionName) {
        // Observed with the activity as lifecycle owner; a response whose success flag is false
        // sets nothing on result.
        fragment.requestPermission(permissionsArray).observe(activity, commonResponse -> {
            if (commonResponse.success) {
                JSONObject jsonObject = commonResponse.data;
                boolean isPostPermission = jsonObject.optBoolean(permissionName);
                // The permission's flag in the response data decides the path: true forwards the
                // response at once; otherwise the denied dialog is shown and the same response is
                // forwarded from its callback.
                if (isPostPermission) {
                    result.setValue(commonResponse);
                } else {
                    UcPermissionDialogHelper.showPermissionDeniedDialog(activity, ()->result.setValue(commonResponse),permissionName);
                }
            }
        });
    }

    /**
     * 组装返回值
     */
    private void setInvoke(SingleLiveData<CommonResponse<JSONObject>> result, String key, Object invoke, boolean check, String message) {
        // If building the JSON throws, the result falls back to CommonResponse.fail() so observers
        // still get a value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, invoke);
            CommonResponse<JSONObject> commonResponse = new CommonResponse<>(check, jsonObject, message);
            result.setValue(commonResponse);
        } catch (JSONException e) {
            UCLogUtil.e(e.getMessage());
            result.setValue(CommonResponse.fail());
        }
    }
}
