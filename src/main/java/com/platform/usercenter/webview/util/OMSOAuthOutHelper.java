/*
 * Obtains an OAuth authorization code for web pages from the account SDK, along with the app id
 * and key that the request needs. The id and key come from the config center and fall back to
 * manifest meta-data. requestOAuthCode builds the request on the caller's thread, runs the SDK
 * call on a worker thread and delivers a JSON object through LiveData.
 */
package com.platform.usercenter.webview.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.account.ams.bean.AcOauthApiResponse;
import com.platform.usercenter.account.ams.bean.AcOauthRequest;
import com.platform.usercenter.account.ams.bean.AcOauthResult;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.RandomFactory;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.oauth.agents.AcOAuthSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OMS oauth
 */
public class OMSOAuthOutHelper {


    public static final String TAG = "OMSOAuthOutHelper";

    private static String getDefaultAppId() {
        // ENV 0 reads the plain meta-data key; any other environment reads the key with the _test
        // suffix.
        if (EnvConstantManager.getInstance().ENV() == 0) {
            return getMetaIntValue("oauth_app_id");
        } else {
            return getMetaIntValue("oauth_app_id_test");
        }
    }

    private static String getDefaultAppKey() {
        if (EnvConstantManager.getInstance().ENV() == 0) {
            return getMetaStringValue("oauth_app_key");
        } else {
            return getMetaStringValue("oauth_app_key_test");
        }
    }


    /**
     * 获取Metadata中的int属性值，以字符串返回
     */
    public static String getMetaIntValue(String key) {
        String value = "";
        // If the package lookup throws, the exception is logged and the initial value is returned
        // unchanged.
        try {
            ApplicationInfo appInfo = McBaseApp.getContext().getPackageManager()
                    .getApplicationInfo(
                            McBaseApp.getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 for an absent key, so a missing entry becomes "0".
            value = String.valueOf(appInfo.metaData.getInt(key));
        } catch (PackageManager.NameNotFoundException e) {
            McLogUtil.e(TAG, e);
        }
        return value;
    }

    /**
     * 获取Metadata中的String属性值
     */
    public static String getMetaStringValue(String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = McBaseApp.getContext().getPackageManager()
                    .getApplicationInfo(
                            McBaseApp.getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // Unlike the int variant, an absent key yields null here, because Bundle.getString
            // returns null.
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            McLogUtil.e(TAG, e);
        }
        return value;
    }

    /**
     * 请求授权码
     */
    public static LiveData<JSONObject> requestOAuthCode(Activity activity) {
        AcOauthRequest.Builder builder = new AcOauthRequest.Builder()
                .setAppId(getAppId())
                .setAppKey(getAppKey())
                .setScope("openid,realname")
                .setState("" + RandomFactory.generateRandom().nextLong());
        // One result object is captured by the callback and posted in every non-null case; it
        // gains fields only in the success branch.
        JSONObject result = new JSONObject();
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();

        // The SDK call runs off the caller's thread, so results arrive via postValue and observers
        // see them asynchronously.
        BackgroundExecutor.runOnWorkThread(() -> {
            AcOAuthSdkManager.getInstance().auth(activity, builder.build(), (AcOauthApiResponse response) -> {
                // A null response posts nothing, so observers of the returned LiveData never get a
                // value for that request.
                if (response == null) {
                    return;
                }
                McLogUtil.e(TAG, "webOauth code:" + response.getCode());
                if (response.isSuccess() && response.getData() != null) {
                    try {
                        result.put("oauth_ver", "2");
                        // The response data is cast to AcOauthResult, and its auth code is posted
                        // under oms_code next to oauth_ver 2.
                        result.put("oms_code", ((AcOauthResult) response.getData()).getAuthCode());
                        liveData.postValue(result);
                        return;
                    } catch (JSONException e) {
                        McLogUtil.e(TAG, e);
                    }
                }
                // Reached on a failed response, on missing data or after a JSON error; the posted
                // object may be empty or may hold only oauth_ver.
                liveData.postValue(result);
            });
        });
        return liveData;
    }


    public static String getAppId() {
        // The config-center value under oauthAppId wins; the meta-data default is still read on
        // every call, because Java evaluates the argument first.
        return UcConfigManager.getInstance().getValue("oauthAppId", getDefaultAppId(), String.class);
    }

    public static String getAppKey() {
        return UcConfigManager.getInstance().getValue("oauthAppKey", getDefaultAppKey(), String.class);
    }
}
