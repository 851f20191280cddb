/*
 * Adds credit-specific values on top of the base interceptor's basic info: the caller package and
 * two region values go into map80, while a store-support flag and the extension map from
 * ServiceManager go into nonSensitiveMap.
 */
package com.veldatia.credits;

import android.content.Context;

import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mws.interceptor.MwsBasicInfoInterceptor;

import java.util.Map;

public class BasicInfoInterceptor extends MwsBasicInfoInterceptor {
    @Override
    public void handleCustomBasicInfo(Context context) {
        // The base entries are filled first, so any later put with the same key replaces them.
        super.handleCustomBasicInfo(context);
        map80.put("fromPackageName", context.getPackageName());
        map80.put("deviceRegion", McDeviceInfoUtil.getCurRegion());
        map80.put("buzRegion", ServiceManager.getInstance().getBuzRegion());

        nonSensitiveMap.put("isSupportHeytapStore", CreditHelper.isSupportHeytapStore(context) + "");
        Map<String, String> extMap = ServiceManager.getInstance().getExtMap(context);
        // putAll runs last, so an ext map key matching the flag's key replaces the flag set just
        // above.
        nonSensitiveMap.putAll(extMap);
    }

}
