/*
 * Shared constants and small lookups for the credits SDK: environment codes, result codes from the
 * credits and account servers, intent and bundle keys, and config-URL keys. getCreditEnv turns the
 * account SDK's current environment into one of the SERVER_* codes. The endpoint getters return
 * URLs and hosts that are stored here in encoded form and decoded through McCommonXor8Provider on
 * every call. The mutable state is a few public static fields, chiefly appCode, which setAppCode
 * overwrites for every reader in the process.
 */
package com.platform.usercenter.credits.sdk;

import com.heytap.usercenter.accountsdk.AccountSDKConfig;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McBaseApp;

@Keep
public class CreditConstant {
    /**
     * Environment codes returned by getCreditEnv; 0 is the fallback for any account environment
     * that is not matched there.
     */
    public static final int SERVER_NORMAL = 0;
    public static final int SERVER_TEST = 1;
    public static final int SERVER_DEV = 2;
    public static final int SERVER_NEW_DEV = 3;
    public static final int SERVER_PRE = 4;
    public static final String SIGN_CREDIT = "SIGN_CREDIT";
    public static final String SIGN_RESULT = "SIGN_RESULT";
    /**
     * Process-wide and not final, so every reader sees the last value passed to setAppCode.
     */
    public static String appCode = "";

    /**
     * Compares AccountSDKConfig.sEnv by reference against four account environments in turn and
     * returns the matching code. For example, ENV_TEST_3 gives SERVER_NEW_DEV (3) and ENV_TEST_1
     * gives SERVER_TEST (1). Anything else, including a null sEnv, falls through to SERVER_NORMAL.
     */
    public static int getCreditEnv() {
        if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_DEV) {
            return SERVER_DEV;
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_3) {
            return SERVER_NEW_DEV;
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_1) {
            return SERVER_TEST;
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_PRE) {
            return SERVER_PRE;
        } else {
            return SERVER_NORMAL;
        }
    }

    public static final String TAG = "UcCreditSdk";
    public static final String KEY_FROM_TYPE = "KEY_FROM_TYPE"; // 来源渠道
    public static final String KEY_APP_CODE = "APP_CODE";

    public static final String KEY_BUZ_REGION = "KEY_BUZ_REGION";
    public static final String KEY_FROM_PKG = "KEY_FROM_PKG";

    /**
     * RESULT_OK and CREDIT_RESPONSE_CODE_SUCCESS share the value 10000, so either can test a
     * credits response, while account calls report success as RESULT_ACCOUNT_OK (0).
     */
    public static final int RESULT_OK = 10000;
    /**
     * 积分返回码
     */
    public static final int CREDIT_RESPONSE_CODE_SUCCESS = 10000;

    /**
     * 成功
     */
    public static final int RESULT_ACCOUNT_OK = 0;
    public static final int SSO_USERID_NOT_EXISTS = 3031;
    public static final int SSO_TOKEN_NOT_EXIST = 3040;


    /**
     * //10101: 中控请求参数错误等,int
     * //10102: 连续签到，次数达到限制
     * //10103: 连续签到16次以上未达到积分节点，积分不发放
     * //10104: 当前地区不能参与签到
     */
    public static final int RESULT_ERROR_SIGN_CONTROL = 10101;
    public static final int RESULT_ERROR_SIGN_LIMIT = 10102;
    public static final int RESULT_ERROR_SIGN_FAIL = 10103;
    public static final int RESULT_ERROR_SIGN_REGION_LIMITED = 10104;
    /**
     * 10105 extends the sign error series beyond the codes listed in the comment above.
     */
    public static final int RESULT_ERROR_SIGN_TOTAL_REGION_LIMITED = 10105;

    public static final int RESULT_ERROR_SING_CAPTCHA = 101017;

    public static final int RESULT_ERROR_USER_ERROR = 10201;
    public static final int RESULT_ERROR_TOKEN_ERROR = 10202;
    public static final int RESULT_ERROR_RECORD_NOMORE = 10203;
    public static final int RESULT_ERROR_RECORD_QUERY = 10204;
    public static final int RESULT_ERROR_RECORD_TIME = 10205;
    public static final int RESULT_ERROR_RECORD_NONE = 10206;// 积分历史查询，一个月没有数据

    /**
     * 系统或网络异常，如，appCode 为空或无效，appKey 为空或无效，中控请求参数错误等
     */
    public static final int RESULT_ERROR_SIGN_ERROR = 20001;

    public static final int RESULT_ERROR_PARAM_ERROR = 20002;
    public static final int RESULT_ERROR_PKG_ERROR = 20003;
    public static final int RESULT_ERROR_SYSTEM_ERROR = 20004;


    /**
     * Both network codes are negative, so they cannot collide with any of the positive server
     * codes defined in this class.
     */
    public static final int RESULT_ERROR_NET_ERROR = -1;

    /**
     * 标准构建的返回错误码，断网的情况
     */
    public static final int RESULT_NET_CONNECT_ERROR = -1001;

    /**
     * Shown in the error toast by LoadingConfigUrlActivity when the requested url_type has no
     * configured URL.
     */
    public static final int ERROR_SDK_NO_CONFIG_URL = 660001;

    public static final String ACTION_FROM_PUSH = "com.veldatia.action.activity.FROM_PUSH";

    public static final int SIGNSTATUS_UNSIGNED = 0; //未签到
    public static final int SIGNSTATUS_SIGNING = 1; //已连续签到，今日未签到
    public static final int SIGNSTATUS_SIGNED = 2; //已签到

    public static final int START_FROM_DEFAULT = 0;
    public static final int START_FROM_PUSH = 1;

    public static final String EXTRA_IS_FORCE_SDK = "EXTRA_IS_FORCE_SDK";

    public static final String ACTIVITY_EXTRA_APP_CODE = "ACTIVITY_EXTRA_APP_CODE";

    /**
     * 启动来源
     */
    public static final String CREDIT_MARKET_ACTIVITY_START_FROM = "CREDIT_MARKET_ACTIVITY_START_FROM";


    public static final String EXTRA_KEY_IS_MARKET_FIRST_LOAD = "extra_key_is_market_first_load";

    public static final String CONFIG_URL_CREDITS_RECORD = "CREDITS-RECORD";
    public static final String CONFIG_URL_MEMBER_HOME = "MEMBER-HOME-PAGE";
    public static final String VISIT_SIGN_PAGE = "credit_sdk_sign_page";

    public static final String ACTION_HEYTAP_ACCOUNT_LOGIN = "com.veldatia.action.receiver.account_login";

    /**
     * Unlike most keys here, these are not final, so any code can reassign them at run time.
     */
    public static String FINISH_ALL_ACTIVITY_KEY = "FINISHALL_TYPE_KEY";
    public static String FINISH_ALL_ACTIVITY_MARKET = "credit_market";

    /**
     * 中控标准构建接口获取动态拉配置资源位, 用于积分商城
     */
    public static final String CONFIG_URL_GROUP = "sdk.pull.config.jumpLink";
    /**
     * Like the finish-all keys, these page-type strings are non-final statics.
     */
    public static String CREDIT_TAB_PAGE_TYPE_KEY = "page_type_key";
    public static String PAGE_TYPE_DEFAULT = "page_type_default";
    public static String PAGE_TYPE_VIP_TAB = "page_type_vip_tab";
    // 积分配置url key: 积分规则
    public static final String CONFIG_CREDIT_INSTRUCTIONS = "creditInstructionsUrl";
    public static final String CONFIG_CREDIT_MARKET_AUTOLOGIN = "creditMarketAutoLoginUrl";
    public static final String CONFIG_CREDIT_MARKET_INDEX = "creditMarketIndexUrl";
    public static final String CONFIG_CREDIT_MARKET_TAB = "creditMarketTabUrl";

    /**
     * 标识深链跳转链接
     */
    public static final String REDIRECT_URL_TAG = "redirect";

    /**
     * True only when the running app's package name equals the name supplied by
     * getPkgnameUcPlusXor8(); isGreen does the same against getUCPackageName(). Both read
     * McBaseApp.getContext(), so that context must be available before either is called.
     */
    public static boolean isRed() {
        if (McCommonXor8Provider.getPkgnameUcPlusXor8().equals(McBaseApp.getContext().getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isGreen() {
        if (McCommonXor8Provider.getUCPackageName().equals(McBaseApp.getContext().getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * CreditMarketNewActivity passes this decoded string as the broadcast permission when it
     * registers its login receiver, so only senders holding it can deliver to that receiver.
     */
    public static String getComponentSafe() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&xmzea{{agf&GXXGWKGEXGFMF\\W[INM");
    }

    /**
     * Each encoded constant is decoded only inside its getter, on every call; no decoded value is
     * stored in this class.
     */
    private static final String ACTION_CREDITS_SIGN_XOR8 = "gxxg&}{mkmf|mz&af|mf|&ik|agf&kzmla|{&{aof";
    private static final String CREDITS_DEFAULT_URL = "`||x{2''akzmla|{&`mq|ixegja&kge'";
    private static final String CREDITS_PRE_URL = "`||x{2''xzm%akzmla|{&}k&`mq|ixegja&kge'";
    private static final String CREDITS_TEST_URL = "`||x{2''bn%kdamf|%|m{|&\u007fifqgd&kge'";
    private static final String CREDITS_DEV_URL = "`||x{2''bn;%kdamf|%|m{|&\u007fifqgd&kge'";

    private static final String CREDITS_MARKET_HOST = "`||x{2''bn&`mq|ixegja&kge";
    private static final String CREDITS_MARKET_SERVER_PRE_HOST = "`||x{2''xzm%bn&}k&`mq|ixegja&kge";
    private static final String CREDITS_MARKET_SERVER_TEST_HOST = "`||x{2''bn%{`gx%|m{|&\u007fifqgd&kge";
    private static final String CREDITS_MARKET_SERVER_DEV_HOST = "`||x{2''bn;%{`gx%|m{|&\u007fifqgd&kge";

    /**
     * The getter names pair each URL and host with an environment (default, pre, test, dev);
     * choosing among them, for example by getCreditEnv, is left to callers.
     */
    public static String getCreditsSign() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(ACTION_CREDITS_SIGN_XOR8);
    }

    public static String getCreditsDefaultUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_DEFAULT_URL);
    }

    public static String getCreditsPreUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_PRE_URL);
    }

    public static String getCreditsTestUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_TEST_URL);
    }

    public static String getCreditsDevUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_DEV_URL);
    }

    public static String getCreditsMarketHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_MARKET_HOST);
    }

    public static String getCreditsMarketServerPreHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_MARKET_SERVER_PRE_HOST);
    }

    public static String getCreditsMarketServerTestHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_MARKET_SERVER_TEST_HOST);
    }

    public static String getCreditsMarketServerDevHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_MARKET_SERVER_DEV_HOST);
    }

    /**
     * Two short lookup keys, decoded the same way as the URLs above.
     */
    public static String getProviderAppKXor8() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("ixxWcmq");
    }

    public static String getProviderAppCodXor8() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("ixxWkglm");
    }

    /**
     * Overwrites the shared appCode without any checks, so null or empty values are stored as
     * given.
     */
    public static void setAppCode(String code) {
        appCode = code;
    }

}
