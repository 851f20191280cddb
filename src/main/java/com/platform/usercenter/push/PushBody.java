/*
 * Parses a push payload JSON string into a PushBody whose fields are inherited from
 * PushEntity.CustomMsg. The type predicates compare pushType with fixed type strings. The login
 * predicates compare loginStatus with ALL, LOGIN or NOLOGIN. The unsupport checks weigh brand,
 * countries, app version code and ROM version against the running device, and each returns true
 * when the message is not meant for it.
 */
package com.platform.usercenter.push;

import android.text.TextUtils;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.Lists;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各种推送类型bean
 */
@Keep
public class PushBody extends PushEntity.CustomMsg {

    private static final String TAG = "PushBody";

    /**
     * Brand values come from the provider and are compared verbatim with the payload's brand
     * field; only BRAND_PUBLIC is a literal.
     */
    private static final String BRAND_GREEN = McCommonXor8Provider.getBrandGreenUppercase();
    private static final String BRAND_RED = McCommonXor8Provider.getBrandRed();
    private static final String BRAND_ORANGE = McCommonXor8Provider.getBrandOrange();
    private static final String BRAND_PUBLIC = "public";

    private static final String KEY_ALL = "ALL";
    private static final String KEY_LOGINED = "LOGIN";
    private static final String KEY_NOLOGIN = "NOLOGIN";

    private static final String TYPE_NOTIFY = "NOTIFY";
    private static final String TYPE_MESSAGE_CENTER = "MESSAGE_CENTER";
    private static final String TYPE_USER_TRUSTED_DEVICE_VALIDATE = "USER_TRUSTED_DEVICE_VALIDATE";

    private static final String TYPE_VALIDATE_DEVICE = "VALIDATE_DEVICE";
    private static final String TYPE_ACCOUNT_UNUSUAL = "ACCOUNT_UNUSUAL";
    private static final String TYPE_RED_DOT_CENTER = "RED_DOT_CENTER";
    private static final String TYPE_MESSAGE_BOX = "MESSAGEBOX";
    private static final String TYPE_MESSAGE_WITHDRAW = "MESSAGE_WITHDRAW";
    public static final String MESSAGE_LUA = "MESSAGE_LUA";


    /**
     * Missing keys do not fail parsing, because optString yields an empty string, optInt yields 0
     * and optJSONObject yields null. For example, {"pushType":"NOTIFY"} gives an empty brand and
     * both minimum versions 0. Invalid JSON or an unreadable countries element is logged and null
     * is returned, so callers must null-check.
     */
    public static PushBody fromGson(String strMsg) {
        try {
            PushBody bean = new PushBody();
            JSONObject jsonObject = new JSONObject(strMsg);
            bean.pushType = jsonObject.optString("pushType");
            bean.pushContent = jsonObject.optJSONObject("pushContent");
            bean.loginStatus = jsonObject.optString("loginStatus");
            bean.relatedSsoid = jsonObject.optString("relatedSsoid");
            bean.minOsRomVersion = jsonObject.optInt("minOsRomVersion");
            bean.minAppVersion = jsonObject.optInt("minAppVersion");
            bean.brand = jsonObject.optString("brand");

            // countries is assigned only when the array has at least one entry; an absent or empty
            // array leaves the inherited value untouched.
            JSONArray array = jsonObject.optJSONArray("countries");
            if (array != null && array.length() > 0) {
                bean.countries = Lists.newArrayList();
                for (int i = 0; i < array.length(); i++) {
                    bean.countries.add(array.getString(i));
                }
            }
            return bean;
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }

        return null;
    }

    /**
     * The public brand always passes. The red and orange brands pass only on a runtime with the
     * matching flag, and the green brand only when neither flag is set. Anything else is
     * unsupported unless brand is empty, so a missing brand field returns false, while an unknown
     * value, or the red brand without isRed, returns true.
     */
    public boolean isBrandUnsupport() {
        if (isBrandPublic()) {
            return false;
        } else if (isBrandRed() && McRuntimeEnvironment.isRed) {
            return false;
        } else if (isBrandOrange() && McRuntimeEnvironment.isOrange) {
            return false;
        } else if (isBrandGreen() && !McRuntimeEnvironment.isOrange
                && !McRuntimeEnvironment.isRed) {
            return false;
        }
        return !TextUtils.isEmpty(brand);
    }

    public boolean isMsgBoxType() {
        return TYPE_MESSAGE_BOX.equals(pushType);
    }

    public static boolean isMsgBoxType(String pushType) {
        return TYPE_MESSAGE_BOX.equals(pushType);
    }

    /**
     * Any loginStatus other than ALL, LOGIN or NOLOGIN, including empty, makes this,
     * needLoginStatus and shouldNotLogin all false.
     */
    public boolean ignoreLoginStatus() {
        return KEY_ALL.equals(loginStatus);
    }

    public boolean isAccountUnusual() {
        return TYPE_ACCOUNT_UNUSUAL.equals(pushType);
    }

    public boolean isBrandGreen() {
        return BRAND_GREEN.equals(brand);
    }

    public boolean isBrandOrange() {
        return BRAND_ORANGE.equals(brand);
    }

    public boolean isBrandPublic() {
        return BRAND_PUBLIC.equals(brand);
    }

    public boolean isBrandRed() {
        return BRAND_RED.equals(brand);
    }

    /**
     * A null or empty list means every region; otherwise the current region must be listed, so
     * countries ["A","B"] with region "C" returns true.
     */
    boolean isCountriesUnSupport() {
        return !Lists.isNullOrEmpty(countries)
                && !countries.contains(McDeviceInfoUtil.getCurRegion());
    }

    public boolean isLuaMessageType() {
        return MESSAGE_LUA.equals(pushType);
    }

    /**
     * 0, the optInt default for a missing field, means no limit; minAppVersion 500 against
     * installed version code 400 returns true, and against 500 returns false.
     */
    public boolean isMinAppVersionUnsupport() {
        return minAppVersion != 0
                && minAppVersion > McApkInfoHelper.getVersionCode(McBaseApp.getContext());
    }

    public boolean isMsgCenterType() {
        return TYPE_MESSAGE_CENTER.equals(pushType);
    }

    public boolean isMsgNotification() {
        return TYPE_NOTIFY.equals(pushType);
    }

    public boolean isMsgWithdrawType() {
        return TYPE_MESSAGE_WITHDRAW.equals(pushType);
    }

    /**
     * Same rule as the app version check but against the runtime ROM version code; 0 disables it.
     */
    public boolean isOsVersionUnsupport() {
        return minOsRomVersion != 0 && minOsRomVersion > McRuntimeEnvironment.mRomVersionCode;
    }

    public boolean isRedDotCenter() {
        return TYPE_RED_DOT_CENTER.equals(pushType);
    }

    public boolean isValidateDeviceType() {
        return TYPE_VALIDATE_DEVICE.equals(pushType);
    }

    public boolean isValidateTrustedType() {
        return TYPE_USER_TRUSTED_DEVICE_VALIDATE.equals(pushType);
    }

    public boolean needLoginStatus() {
        return KEY_LOGINED.equals(loginStatus);
    }

    public boolean shouldNotLogin() {
        return KEY_NOLOGIN.equals(loginStatus);
    }
}
