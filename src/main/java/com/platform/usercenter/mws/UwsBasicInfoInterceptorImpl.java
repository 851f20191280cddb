/*
 * Adds app-specific common parameters to the basic-info payload that MwsBasicInfoInterceptor
 * provides to web JS API calls. It also flags the hosting fragment to auto-show a CTA dialog when
 * a call carries no sensitive parameter. handleCustomBasicInfo fills the inherited nonSensitiveMap
 * and map80 with string values. intercept sets the fragment argument before delegating to the
 * parent, so the flag is already in place when the parent handling runs.
 */
package com.platform.usercenter.mws;

import android.content.Context;

import androidx.annotation.NonNull;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.common.business.GlobalReqPackageManager;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.interceptor.MwsBasicInfoInterceptor;
import com.platform.usercenter.vip.utils.VipBundleUtil;

/**
 * @Description：外露 uws 接口 所需的公共参数
 */
public class UwsBasicInfoInterceptorImpl extends MwsBasicInfoInterceptor {
    private static final String TAG = "UwsBasicInfoInterceptorImpl";

    @Override
    protected void handleCustomBasicInfo(Context context) {
        // Every value is stored as a String; orderType is always "1".
        nonSensitiveMap.put("orderType", "1");
        map80.put("fromPackageName", GlobalReqPackageManager.getInstance().getPackageName());
        map80.put("deviceRegion", McDeviceInfoUtil.getCurRegion());
        map80.put("buzRegion", ServiceManager.getInstance().getBuzRegion());
        // Reads the boolean meta-data flag from this app's own manifest entry, defaults to false,
        // and turns it into "true" or "false" by string concatenation.
        nonSensitiveMap.put("isSupportHeytapStore", McApkInfoHelper.getMetaData(context, context.getPackageName()).getBoolean("support_heytap_store",false)+"");
        // putAll runs last, so any same-named keys from the extension map overwrite orderType or
        // isSupportHeytapStore set just above.
        nonSensitiveMap.putAll(ServiceManager.getInstance().getExtMap(context));
    }

    @Override
    public boolean intercept(@NonNull IJsApiFragment fragment, @NonNull JsApiObject params, @NonNull IJsApiCallback callback) throws Throwable {
        //添加一个判断是否展示cta弹窗的参数
        if (params.asObject().has("sensitive")) {
            // Only the presence of the sensitive key matters; its value is logged and not
            // otherwise used.
            McLogUtil.d(TAG, "getSensitiveInfo is: " + params.getString("sensitive"));
        } else {
            // With no sensitive key, the fragment is told to show the CTA dialog automatically.
            VipBundleUtil.setArgument(fragment, "autoShowCtaDialog", true);
        }
        return super.intercept(fragment, params, callback);
    }


}
