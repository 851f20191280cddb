/*
 * Defines fixed action strings, this component's own app code, key and package name, and the
 * default AppInfo built from them. The static fields read the application context during class
 * initialization, so McBaseApp must have a context before this class is first touched.
 */
package com.platform.usercenter.common.business;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;

/**
 * 所有公共业务相关的常量定义
 */
public class CommonBusinessConstants {

    public static final String ACTION_USERCENTER_VIP_MAIN_ACTIVITY = "com.veldatia.action.activity.vip_main";

    /**
     * user center组件专属appcode
     */
    public static final String USERCENTER_APPCODE = "YOUR_APP_CODE";

    /** 秘钥ID */
    public static final String USERCENTER_SCRECTKEY = "YOUR_SECRET_KEY";

    public static final String USERCENTRT_PKG_NAGE = McBaseApp.getContext().getPackageName();

    /** 组件专属appinfo */
    public static final AppInfo USER_CENTER_APPINFO = new AppInfo(
            USERCENTER_APPCODE, USERCENTER_SCRECTKEY, USERCENTRT_PKG_NAGE,
            McApkInfoHelper.getVersionCode(McBaseApp.getContext()));

    private static final String ACTION_USERCENTER_FUC_ACTIVITY_XOR8 = "gxxg&af|mf|&ik|agf&n}fk|agffi~aoi|agf";
    /**
     * Computed once at class initialization by passing the constant above through
     * McCommonXor8Provider.
     */
    public static final String ACTION_USERCENTER_FUC_ACTIVITY = getFunctionNavigation();

    /**
     * 设置包名
     */
    public static final String HT_SYSTEM_SETTINGS = "com.android.settings";

    public static String getFunctionNavigation() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_USERCENTER_FUC_ACTIVITY_XOR8);
    }
}
