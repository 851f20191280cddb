/*
 * Adds app-specific basic info for web pages: a fixed order type and a store-support flag into
 * nonSensitiveMap, and the calling package, device region and business region into map80.
 */
package com.platform.usercenter.main.uws;

import android.content.Context;

import com.platform.usercenter.bizuws.interceptor.BizUwsBasicInfoInterceptor;
import com.platform.usercenter.common.business.GlobalReqPackageManager;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.tools.ApkInfoHelper;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;

public class UwsBasicInfoInterceptorImpl extends BizUwsBasicInfoInterceptor {

    @Override
    protected void handleCustomBasicInfo(Context context) {
        nonSensitiveMap.put("orderType", "1");

        map80.put("fromPackageName", GlobalReqPackageManager.getInstance().getPackageName());
        map80.put("deviceRegion", UCDeviceInfoUtil.getCurRegion());
        map80.put("buzRegion", ServiceManager.getInstance().getBuzRegion());

        // Reads a boolean from this app's manifest meta-data, false when the key is absent, and
        // stores it as the string "true" or "false".
        boolean isSupportStroe = ApkInfoHelper.getMetaData(context, context.getPackageName()).getBoolean("support_heytap_store", false);
        nonSensitiveMap.put("isSupportHeytapStore", isSupportStroe + "");
    }

}
