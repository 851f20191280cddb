/*
 * Gathers the string keys, intent actions, event names, result codes and timing numbers shared
 * across the module, plus a few lookups that choose a value at run time. Those lookups decide in
 * one of two ways: by comparing the running app's package with a name from McCommonXor8Provider
 * (isGreen), or by checking whether a given package is installed. Otherwise they route a stored
 * value through McCommonXor8Provider. Several fields are computed during class initialization,
 * which needs McBaseApp to hold a context first. One mutable static, the last close time, is
 * shared through a getter and setter.
 */
package com.platform.usercenter.vip.utils;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;

@Keep
public class VIPConstant {

    /**
     * DEFAULT_TIME and SPLASH_TIME are bare numbers with no unit attached, so callers decide how
     * to read them; SPLASH_TIME is the longer by 200.
     */
    public static final long DEFAULT_TIME = 800;
    public static final long SPLASH_TIME = 1000;

    /**
     * Written as a product so the factor stays visible: 60 * 1000 evaluates to 60000, which is one
     * minute when read as milliseconds.
     */
    public static final long QUICK_START_TIME = 60 * 1000;

    /**
     * Returns whatever setLastCloseTime last stored; before any call it is 0, the default for an
     * unset static long.
     */
    public static long getLastCloseTime() {
        return sLastCloseTime;
    }

    /**
     * Overwrites the shared value with no check, so the latest caller wins and any long, including
     * a negative one, is kept.
     */
    public static void setLastCloseTime(long closeTime) {
        VIPConstant.sLastCloseTime = closeTime;
    }


    public static final String ACTION_FROM_PUSH = "com.veldatia.action.activity.FROM_PUSH";

    /**
     * Tags and keys used to identify the main activity, its fragments and the current-tab
     * selection; compare them by full string.
     */
    public static final String VIP_MAIN_PID = "vip_main_activity";
    public static final String VALUE_MINE_ENTER_FROM = "";
    public final static String VIP_MAIN_MINE_FRAGMENT = "vip_main_mine_fragment";
    public final static String VIP_WEB_FRAGMENT = "vip_web_fragment";
    public static final String SELECT_CURRENT_TAB = "select_current_tab";

    /**
     * SPLASH_FULL and SPLASH_HALF are the two splash type values; the _NAME pair below gives each
     * its label, full with quanping and half with banping.
     */
    public static final String SPLASH_FULL = "FULL";
    public static final String SPLASH_HALF = "HALF";

    public static final String SPLASH_FULL_NAME = "quanping";
    public static final String SPLASH_HALF_NAME = "banping";

    /**
     * Key names grouped with the half-screen splash values.
     */
    public static final String SPLASH_HALF_LINK = "link";
    public static final String SPLASH_HALF_DITU = "ditu";
    public static final String SPLASH_HALF_VALUE = "value";

    public static final int TYPE_CREDIT_MARKEY_PRIVACY = 1;

    public static final String KEY_SPLASH_REFRESH_STAT = "KEY_SPLASH_REFRESH_STAT";
    public static final String KEY_LANTERN_RED_DOT_TIME = "key_lantern_red_dot_time";
    public static final String KEY_TYPE = "type";
    @Deprecated
    public static final String KEY_CREDIT_POINTS_TAB_CONTROL = "key_credit_points_tab_control";

    @Deprecated
    public static final String KEY_HEYTAP_VIP_TAB_CONTROL = "key_heytap_vip_tab_control";

    @Deprecated
    public static final String KEY_HOME_TAB_CONTROL = "key_home_tab_control";

    /**
     * Paired result codes: REQ_SUCCESS and REQ_CANCLE differ only in the last digit, 1 versus 4,
     * so compare whole values.
     */
    public static final int REQ_SUCCESS = 30001001;
    public static final int REQ_CANCLE = 30001004;

    public static final String KEY_DEVICE_CTA = "key_device_cta";

    private static final String ACTION_ACCOUNT_LOGIN_XOR8 = "";
    private static final String ACTION_ACCOUNT_LOGOUT_XOR8 = "";
    private static final String ACTION_FAMILY_SHARE_XOR8 = "";
    private static final String ACTION_FAMILY_SHARE_HEYTAP = "com.heytap.cloud.action.FAMILY_SHARE";
    public static final String ACTIVITY_CREDITS_SING = "com.veldatia.action.activity.credits.sign";
    private static final String ACTION_CREDITS_SIGN_XOR8 = "";

    public static final String ACTION_HEYTAP_ACCOUNT_LOGIN = "com.veldatia.action.receiver.account_login";
    public static final String ACTION_HEYTAP_ACCOUNT_LOGOUT = "com.heytap.usercenter.account_logout";
    private static final String HTTP_VIP_DOMAIN_XOR8 = "";

    /**
     * Held as a string, so it must be matched against a string code, not the int 23000.
     */
    public static final String CODE_23000 = "23000";
    //绑定邮箱
    public final static String UNBIND_EMAIL = "EMAIL";
    //绑定手机号
    public final static String UNBIND_MOBILE = "MOBILE";
    /**
     * UNBIND_NONE completes the set with EMAIL and MOBILE as the three unbind type values.
     */
    public final static String UNBIND_NONE = "NONE";

    public static final String EXTRA_BROADCAST_ACTION_USERENTITY_KEY = "extra_broadcast_action_userentity_key";

    /**
     * Login, logout and userinfo-changed event names share a usercenter_ prefix while the rest use
     * vip_, so match on the full string rather than a prefix.
     */
    public static final String VIP_ACCOUNT_LOGIN_EVENT = "usercenter_account_login_event";

    public static final String VIP_ACCOUNT_LOGOUT_EVENT = "usercenter_account_logout_event";
    public static final String VIP_ACCOUNT_TOKEN_INVALID_EVENT = "vip_account_token_invalid_event";
    public static final String VIP_ACCOUNT_USERINFO_CHANGED_EVENT = "usercenter_account_userinfo_changed_event";
    public static final String VIP_MAIN_ONRESUME_EVENT = "vip_main_onResume_event";
    public static final String VIP_MAIN_ONCONFIGURATIONCHANGED_EVENT =
            "vip_main_onconfigurationchanged_event";

    public static final String VIP_DEVICE_USAGE_TOADY_EVENT = "vip_device_usage_toady_event";

    /**
     * HT_PKGNAME_OCLOUD and PKGNAME_OCLOUD_HEYTAP hold the same package name; the public one is
     * what getCloudPackage and getFamilyShare check for.
     */
    public static final String HT_PKGNAME_OCLOUD = "com.heytap.cloud";
    public static final String HT_FINDPHONE_PKGNAME = "com.coloros.findmyphone";
    private static final String PKGNAME_OCLOUD_HEYTAP = "com.heytap.cloud";
    private static final String PUSH_SERVICE_MANIFEST_ACTION_XOR8 = "";

    /**
     * Evaluated once at class initialization, so McBaseApp.getContext() must already return a
     * usable context before anything first touches VIPConstant.
     */
    public static final String USERCENTRT_PKG_NAGE = McBaseApp.getContext().getPackageName();

    /**
     * Also fixed at class initialization: each calls its method below once, so the branch isGreen
     * picked at that moment stays for the life of the process. The fields those methods read are
     * compile-time constants, so their later declaration does not matter here.
     */
    public static final String BROADCAST_USERCENTER_ACCOUNT_LOGIN = getAccountLogin();
    public static final String BROADCAST_USERCENTER_ACCOUNT_LOGOUT = getAccountLogout();

    /**
     * When isGreen holds, the login action is passed through McCommonXor8Provider; otherwise the
     * plain login action constant is returned.
     */
    public static String getAccountLogin() {
        if (isGreen()) {
            return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_ACCOUNT_LOGIN_XOR8);
        } else {
            return ACTION_HEYTAP_ACCOUNT_LOGIN;
        }
    }

    /**
     * Same choice as getAccountLogin, for the logout action.
     */
    public static String getAccountLogout() {
        if (isGreen()) {
            return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_ACCOUNT_LOGOUT_XOR8);
        } else {
            return ACTION_HEYTAP_ACCOUNT_LOGOUT;
        }
    }

    public static final String EXTRA_TARGET_INTENT = "targetIntent";
    public static final String KEY_SELECT_CITY = "key_select_city_info";

    /**
     * 云空间套餐
     */
    public static String getCloudPackage() {
        // Prefers the installed cloud package: if HT_PKGNAME_OCLOUD is present on the device it is
        // returned as is, otherwise the value comes from McCommonXor8Provider.
        if (McApkInfoHelper.hasAPK(McBaseApp.getContext(), VIPConstant.HT_PKGNAME_OCLOUD)) {
            return VIPConstant.HT_PKGNAME_OCLOUD;
        } else {
            return McCommonXor8Provider.getNormalStrByDecryptXOR8(PKGNAME_OCLOUD_XOR8);
        }

    }

    /**
     * 家庭分享
     */
    public static String getFamilyShare() {
        // Keyed on the same installation check as getCloudPackage, so for a given device state
        // both methods take matching branches.
        if (McApkInfoHelper.hasAPK(McBaseApp.getContext(), VIPConstant.HT_PKGNAME_OCLOUD)) {
            return ACTION_FAMILY_SHARE_HEYTAP;
        } else {
            return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_FAMILY_SHARE_XOR8);
        }
    }


    private static final String PKGNAME_OCLOUD_XOR8 = "";

    /**
     * Backing field for getLastCloseTime and setLastCloseTime.
     */
    private static long sLastCloseTime;

    /**
     * Builds the URL by plain concatenation of the domain from getHttpVipDomainXor8 and a fixed
     * path with query flags; no separator is added, so a domain ending in a slash would give a
     * double slash.
     */
    public static String getBootNewPhoneUrl() {
        return getHttpVipDomainXor8()
                + "/activitiesPages/newModelGift.html?from=setupWizard&source=firstpush&isTranslucentBar=false&isGradualToolbar=false";
    }

    /**
     * Recomputed through McCommonXor8Provider on every call; nothing is cached.
     */
    public static String getHttpVipDomainXor8() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(HTTP_VIP_DOMAIN_XOR8);
    }

    public static String getCreditsSign() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_CREDITS_SIGN_XOR8);
    }

    /**
     * The second argument wins when installed: returns decryPk if that package exists on the
     * device, otherwise pk without any check. For example, getExsitePackage(a, b) with b installed
     * gives b.
     */
    public static String getExsitePackage(String pk, String decryPk) {
        if (McApkInfoHelper.isExistPackage(McBaseApp.getContext(), decryPk)) {
            return decryPk;
        }
        return pk;
    }

    public static String getComponentSafe() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("");
    }

    public static String getServiceActionPush() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(PUSH_SERVICE_MANIFEST_ACTION_XOR8);
    }

    /**
     * True only when the running app's package equals McCommonXor8Provider.getUCPackageName(); the
     * result drives the branches in getAccountLogin and getAccountLogout.
     */
    public static boolean isGreen() {
        return McCommonXor8Provider.getUCPackageName().equals(McBaseApp.getContext().getPackageName());
    }

    public static final String VIP_APPKEY = "";

    public static final String VIP_APPSERCET = "";

    public static final String VIP_DYNAMIC_POP_DIALOG = "heytap_popup";

    public static final String MINE_PUSHCATEGORY_LIST_FRAGMENT = "mine_pushcategory_list_fragment";
    public static final String KEY_PUSH_CATEGORY_LIST = "key_push_category_list";

    /**
     * Keys for the desktop-icon region list and for the dynamic UI config and its version.
     */
    public static final String DESKTOP_ICON_REGION_LIST = "DESKTOP_ICON_REGION_LIST";

    public static final String KEY_DYNAMIC_UI_CONFIG = "KEY_DYNAMIC_UI_CONFIG";
    public static final String KEY_DYNAMIC_UI_VERSION = "KEY_DYNAMIC_UI_VERSION";

    //设备类型
    public static final String DEVICE_TYPE_IOS = "";
    /**
     * Device type values; compare them with equals, as they are strings.
     */
    public static final String DEVICE_TYPE_WATCH = "WATCH";
    public static final String DEVICE_TYPE_APK = "APK";
    //上一次选择的首页tab信息
    public static final String KEY_LAST_SELECTED_TAB_ID = "KEY_LAST_SELECTED_TAB_ID";
    /**
     * Key names for jump link, poster and warranty-card data.
     */
    public static final String JUMPLINKINFO = "jumpLinkInfo";
    public static final String JUMPPOSTER = "jumpPoster";
    public static final String JUMP_WARRANTY_CARD = "jump_warranty_card";

    /**
     * app 红点nodeid
     */
    @Keep
    public class AppRedDotNodeId {
        /**
         * ###首页 "HomeTab"
         */
        public static final String TAB_HOME = "HomeTab";
        /**
         * ### 商城 "MallTab"
         */
        public static final String TAB_MALL = "MallTab";
        /**
         * ### 服务 "ServerTab"
         */
        public static final String TAB_SERVER = "ServerTab";
        /**
         * ### vip会员"VipTab"
         */
        public static final String TAB_VIP = "VipTab";

        /**
         * ### 积分"CreditTab"
         */
        public static final String TAB_CREDIT = "CreditTab";

        /**
         * ### 售后"AfterSaleServerTab"
         */
        public static final String TAB_SALE_SERVER = "AfterSaleServerTab";

        /**
         * ### 我的"MineTab"
         */
        public static final String TAB_MINE = "MineTab";

        /**
         * ### vip OverseaVipTab
         */

        public static final String TAB_OVERSEA_VIP = "OverseaVipTab";

    }


}
