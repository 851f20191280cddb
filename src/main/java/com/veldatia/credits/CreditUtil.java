/*
 * Static helpers for the credit sign-in and market pages. Account queries go through
 * UcCreditDispatcherManager when isAccountDispatcherAvailable holds, and otherwise through
 * AccountAgent with CreditConstant.appCode. Layout helpers sort the screen width in dp into three
 * classes, split at 600 and 840, which set padding, spacing, column count and a size level.
 * Several helpers keep state in McSPreferenceCommonHelper preferences: daily sign info and credit
 * statuses keyed by date and pruned of other entries, and a per-scene log of flip-dialog shows.
 * The rest resolve activity names, hosts, statistics parameters and link targets.
 */
package com.veldatia.credits;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.platform.usercenter.credits.AccountCallBack;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.data.response.LinkDataCredit;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.time.McTimeInfoHelper;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.member.mba.OutsideApk;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分SDK兼容UC
 *
 */
public final class CreditUtil {

    /**
     * 是否安装了UC APK
     */
    public static boolean hasUcApk(Context context) {
        // getSignActivityName uses this result to choose between its two groups of action names.
        return McApkInfoHelper.hasAPK(context, McCommonXor8Provider.getUCPackageName());
    }

    public static void getAccountEntity2(Context context, AccountCallBack<AccountCallBack.AccountEntity> callback) {
        // The dispatcher route hands on the callback unchanged, even when it is null. Only the
        // AccountAgent route checks for null.
        if (isAccountDispatcherAvailable(context)) {
            UcCreditDispatcherManager.getInstance().getAccountEntity(context, callback);
        } else {
            if (callback == null) {
                McLogUtil.w("UcCreditSdk", "getAccountEntity callBack is null");
                return;
            }
            AccountEntity entitySrc = AccountAgent.getAccountEntity(context, CreditConstant.appCode);
            if (entitySrc == null) {
                // With no account the callback still fires, with null, so callers must handle a
                // null entity.
                callback.callBack(null);
                McLogUtil.w("UcCreditSdk", "getAccountEntity entitySrc is null");
                return;
            }

            AccountCallBack.AccountEntity entityTarget = new AccountCallBack.AccountEntity();

            entityTarget.ssoid = entitySrc.ssoid;
            entityTarget.accountName = entitySrc.accountName;
            // Country and user name come from separate AccountAgent calls rather than from
            // entitySrc.
            entityTarget.accountCountry = AccountAgent.reqAccountCountry(context);
            entityTarget.authToken = entitySrc.authToken;
            entityTarget.deviceId = entitySrc.deviceId;
            entityTarget.userName = AccountAgent.getUserName(context, CreditConstant.appCode);
            callback.callBack(entityTarget);
        }
    }

    /**
     * 判断是否走重构UC账号还是 现用账号
     */
    public static boolean isAccountDispatcherAvailable(Context context) {
        // Both conditions must hold: the device is reported as external and an account dispatcher
        // has been set. Otherwise the account helpers in this class fall back to AccountAgent.
        return UcCreditDispatcherManager.getInstance().isExternalDevice(context)
                && UcCreditDispatcherManager.getInstance().getAccountDispatcher() != null;
    }

    public static boolean isKeyguardLocked2(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardLocked();
    }

    public static boolean isLogin2(Context context) {
        if (isAccountDispatcherAvailable(context)) {
            return UcCreditDispatcherManager.getInstance().isLogin(context);
        } else {
            return AccountAgent.isLogin(context, CreditConstant.appCode);
        }
    }

    public static String getToken2(Context context) {
        if (isAccountDispatcherAvailable(context)) {
            return UcCreditDispatcherManager.getInstance().getToken(context);
        } else {
            return AccountAgent.getToken(context, CreditConstant.appCode);
        }
    }

    public static LiveData<String> getTokenLiveData(final Context context) {
        final MutableLiveData<String> result = new MutableLiveData<>();
        // The token is read on a worker thread and delivered with postValue, so the returned
        // LiveData holds no value until the worker finishes.
        BackgroundExecutor.runOnWorkThread(() -> {
            String token = getToken2(context);
            result.postValue(token);
        });
        return result;
    }

    public static PackageInfo getUcPackageInfo(Context context) {
        String ucPackage = McApkInfoHelper.getUcPackage(context);
        PackageInfo packageInfo = null;
        if (!TextUtils.isEmpty(ucPackage)) {
            try {
                // GET_ACTIVITIES fills the activities list of the returned info. A missing package
                // is logged and gives null, as does an empty UC package name.
                packageInfo = context.getPackageManager().getPackageInfo(ucPackage, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                McLogUtil.e("CreditPkgUtil", e);
            }
        }
        return packageInfo;
    }

    public static boolean isPictorialPackage(String fromPkg) {
        if (StringUtil.isEmpty(fromPkg)) {
            return false;
        }
        // The name must match one of the two fixed package names exactly. Null, empty or any other
        // value gives false.
        if ("com.coloros.pictorial".equals(fromPkg)
                || "com.heytap.pictorial".equals(fromPkg)) {
            return true;
        }
        return false;
    }

    public static int getSignPagePaddingPx(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        // At 840 dp or wider the padding is 40 dp, from 600 dp it is 24, and narrower screens get
        // 16. getColumnCount and getScreenSizeLevel use the same thresholds.
        if (widthDp >= 840) {
            return McDisplayUtil.dip2px(context, 40.0F);
        } else if (widthDp >= 600) {
            return McDisplayUtil.dip2px(context, 24.0F);
        } else {
            return McDisplayUtil.dip2px(context, 16.0F);
        }
    }

    public static int getSignSpacingPx(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        // There is no middle step here: 12 dp from 840 dp wide, otherwise 8.
        if (widthDp >= 840) {
            return McDisplayUtil.dip2px(context, 12.0F);
        } else {
            return McDisplayUtil.dip2px(context, 8.0F);
        }
    }

    public static int getSignItemWidth(Context sdkContext, int padding, int signSpacing) {
        int screenWidth = McDisplayUtil.dip2px(sdkContext,
                sdkContext.getResources().getConfiguration().screenWidthDp);
        int columnCount = CreditUtil.getColumnCount(sdkContext);
        // Example in dp terms at 360 dp wide, with padding and spacing from the two helpers above:
        // 4 columns, 16 padding and 8 spacing give (360 - 32 - 24) / 4 = 76 per item. Integer
        // division drops any remainder.
        int signItemWidth = (screenWidth - padding * 2 - signSpacing * (columnCount - 1))
                / columnCount;
        return signItemWidth;
    }

    public static int getColumnCount(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        if (widthDp >= 840) {
            // 12 columns from 840 dp, 8 from 600 dp, otherwise 4, so the item width above always
            // divides by a positive count.
            return 12;
        } else if (widthDp >= 600) {
            return 8;
        } else {
            return 4;
        }
    }

    public static int getScreenSizeLevel(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        // Levels 2, 1 and 0 follow the same 840 and 600 dp breakpoints as the padding and column
        // helpers.
        if (widthDp >= 840) {
            return 2;
        } else if (widthDp >= 600) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * This method never returns null. An empty or unparsable string yields a new empty JSONObject,
     * so callers can put into the result directly, as shouldShowFlipDialog does.
     */
    public static JSONObject parseJsonObject(String memoryStr) {
        JSONObject result = null;
        try {
            if (!TextUtils.isEmpty(memoryStr)) {
                result = new JSONObject(memoryStr);
            }
        } catch (Exception e) {
            McLogUtil.e("CreditSpHelper", e);
        }
        if (result == null) {
            result = new JSONObject();
        }
        return result;
    }

    public static String getSignActivityName(Context context) {
        boolean hasUc = hasUcApk(context);
        // With UC installed, the name comes from an encoded string, chosen by sIsExp first, then
        // isOrange, else a default. Without UC, plain action names split by export flag and then
        // by orange, red or green.
        if (hasUc) {
            if (McRuntimeEnvironment.sIsExp) {
                return McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&}{mkmf|mz&af|mf|&ik|agf&mpx&kzmla|{&{aof");
            } else if (McRuntimeEnvironment.isOrange) {
                return McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&}{mkmf|mz&af|mf|&ik|agf&zmidem&kzmla|{&{aof");
            }
            return McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&}{mkmf|mz&af|mf|&ik|agf&kzmla|{&{aof");
        }
        if (McRuntimeEnvironment.sIsExp) {
            if (McRuntimeEnvironment.isOrange) {
                return "com.veldatia.action.activity.credits.sign.orange.exp";
            } else if (McRuntimeEnvironment.isRed) {
                return "com.veldatia.action.activity.credits.sign.red.exp";
            } else {
                return "com.veldatia.action.activity.credits.sign.green.exp";
            }
        } else if (McRuntimeEnvironment.isOrange) {
            return "com.veldatia.action.activity.credits.sign.orange";
        } else if (McRuntimeEnvironment.isRed) {
            return "com.veldatia.action.activity.credits.sign.red";
        } else {
            return "com.veldatia.action.activity.credits.sign.green";
        }
    }

    public static GetDailySignInfoData getDailySignInfo(String token) {
        // saveSignInfo builds the same key using formatDate(signUpTime), so a cached entry is
        // found only when both date strings agree.
        String key = "key_memory_sign_ingo_prefix_v2"
                + token
                + ServiceManager.getInstance().getBuzRegion()
                + McTimeInfoHelper.getFormatDate();
        String json = McSPreferenceCommonHelper.getString(McBaseApp.getContext(), key, "");
        if (!TextUtils.isEmpty(json)) {
            // With no cached JSON for today's key the method returns null.
            return new Gson().fromJson(json, GetDailySignInfoData.class);
        }
        return null;
    }

    public static void reportSignPageStatistics(Context context, String eventName,
                                                Map<String, String> statisticsParams) {
        // The caller's map gets a reqpkg entry added in place, so it must be mutable and the
        // caller sees the change.
        statisticsParams.put("reqpkg", context.getPackageName());
        UcCreditDispatcherManager.getInstance().onStatistics(
                "3012",
                "sign_page", eventName, statisticsParams);
    }

    public static void reqSignInInfo(final Context context, AccountCallBack<AccountCallBack.ReSigninInfo> accountCallBack) {
        if (isAccountDispatcherAvailable(context)) {
            UcCreditDispatcherManager.getInstance().reqSignInAccount(context, accountCallBack);
        } else {
            // The AccountAgent route wraps accountCallBack in AccountNameCallback.
            AccountAgent.reqSignInAccount(context, CreditConstant.appCode, new AccountNameCallback(accountCallBack));
        }
    }

    public static String getLastConfigUrl(String configKey) {
        // The stored map is keyed per credit environment, so each environment reads its own last
        // config.
        String dispatcherUrlStr = McSPreferenceCommonHelper.getString(
                McBaseApp.getContext(), "key_last_config_url_" + CreditConstant.getCreditEnv(), "");
        if (TextUtils.isEmpty(dispatcherUrlStr)) {
            return "";
        }
        Type type = new CreditConfigTypeToken().getType();
        try {
            // No stored value, a null parse or a parse failure all give an empty string. A key
            // missing from a parsed map gives null, not an empty string.
            HashMap<String, String> map = new Gson().fromJson(dispatcherUrlStr, type);
            if (map == null) {
                return "";
            }
            return map.get(configKey);
        } catch (Exception e) {
            McLogUtil.e("UcCreditSdk", e.getMessage());
            return "";
        }
    }

    /**
     * Adds status to a string set keyed by the local calendar day of brandSignTime. An empty
     * status is ignored. brandSignTime must not be null, because it is unboxed below.
     */
    public static void saveCreditStatus(Long brandSignTime, String status) {
        if (TextUtils.isEmpty(status)) {
            return;
        }
        long time = brandSignTime;
        String statusKey = "key_credit_status_prefix_" + formatDate(time);
        McLogUtil.i("UcCreditSdk", "format date : " + statusKey);
        Context context = McBaseApp.getContext();
        Set<String> savedStatuses = McSPreferenceCommonHelper.getStringSet(context, statusKey, null);
        HashSet<String> statuses = new HashSet<>();
        // When no set exists for this date, every other key with the status prefix is removed,
        // leaving at most this day's set.
        if (savedStatuses == null) {
            context = McBaseApp.getContext();
            SharedPreferences creditSp = McSPreferenceCommonHelper.getSharedPreference(context);
            SharedPreferences.Editor creditSpEditor = creditSp.edit();
            Map<String, ?> credits = creditSp.getAll();
            if (credits != null) {
                for (String key : credits.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        if (key.startsWith("key_credit_status_prefix_")
                                && !statusKey.equalsIgnoreCase(key)) {
                            creditSpEditor.remove(key);
                        }
                    }
                }
                // apply writes the removals asynchronously.
                creditSpEditor.apply();
            }
        } else {
            // The saved set is copied, and the copy plus the new status is what gets written back.
            statuses.addAll(savedStatuses);
        }

        // The duplicate check reads the set for the current device date. That is the same set
        // written below only when brandSignTime falls on today.
        String date = McTimeInfoHelper.getFormatDate();
        statusKey = "key_credit_status_prefix_" + date;
        context = McBaseApp.getContext();
        Set<String> todayStatuses = McSPreferenceCommonHelper.getStringSet(context, statusKey, null);
        boolean hit = false;

        if (todayStatuses != null && todayStatuses.contains(status)) {
            hit = true;
        }

        // Only a status missing from today's set is written. It is added to whatever the set for
        // brandSignTime's date already held.
        if (!hit) {
            statuses.add(status);
            context = McBaseApp.getContext();
            time = brandSignTime;
            statusKey = "key_credit_status_prefix_" + formatDate(time);
            McSPreferenceCommonHelper.setStringSet(context, statusKey, statuses);
        }
    }

    public static String formatDate(long time) {
        // The date uses the device's default time zone.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        StringBuilder sb = new StringBuilder();
        sb.append(mCalendar.get(Calendar.YEAR) + "");
        // Calendar.MONTH is zero-based, hence the +1. Months and days below 10 get a leading zero,
        // so month 3, day 5 of year Y give Y followed by 0305.
        sb.append((mCalendar.get(Calendar.MONTH) + 1) > 0 && (mCalendar.get(Calendar.MONTH) + 1) < 10 ? "0"
                + (mCalendar.get(Calendar.MONTH) + 1) : (mCalendar.get(Calendar.MONTH) + 1) + "");
        sb.append(mCalendar.get(Calendar.DAY_OF_MONTH) > 0 && mCalendar.get(Calendar.DAY_OF_MONTH) < 10
                ? "0" + mCalendar.get(Calendar.DAY_OF_MONTH)
                : mCalendar.get(Calendar.DAY_OF_MONTH) + "");
        return sb.toString();
    }

    public static void saveSignInfo(String infoJsonStr, String token, long signUpTime) {
        // The key is prefix + token + business region + the date of signUpTime, the same shape
        // that getDailySignInfo reads.
        String key = "key_memory_sign_ingo_prefix_v2"
                + token
                + ServiceManager.getInstance().getBuzRegion()
                + formatDate(signUpTime);
        Context context = McBaseApp.getContext();
        // The guide key always receives the latest JSON, whatever the token or date.
        McSPreferenceCommonHelper.setString(context, "key_memory_sign_ingo_guide", infoJsonStr);
        context = McBaseApp.getContext();
        String cached = McSPreferenceCommonHelper.getString(context, key, "");
        // Pruning runs only when this key has no value yet. It removes every key of this token
        // except keyNeedClean, which is built with the host region rather than the business
        // region.
        if (TextUtils.isEmpty(cached)) {
            context = McBaseApp.getContext();
            String tokenKeyPrefix = "key_memory_sign_ingo_prefix_v2" + token;
            String keyNeedClean =
                    "key_memory_sign_ingo_prefix_v2"
                            + token
                            + UcCreditDispatcherManager.getInstance().getHostRegion()
                            + formatDate(signUpTime);
            SharedPreferences creditSp = McSPreferenceCommonHelper.getSharedPreference(context);
            SharedPreferences.Editor creditSpEditor = creditSp.edit();
            Map<String, ?> credits = creditSp.getAll();

            if (credits != null) {
                for (String myKey : credits.keySet()) {
                    if (!TextUtils.isEmpty(myKey)) {
                        if (myKey.startsWith(tokenKeyPrefix) && !keyNeedClean.equalsIgnoreCase(myKey)) {
                            creditSpEditor.remove(myKey);
                        }
                    }
                }
                creditSpEditor.apply();
            }
        }
        context = McBaseApp.getContext();
        // The new entry is written after the pruning edits have been applied.
        McSPreferenceCommonHelper.setString(context, key, infoJsonStr);
    }

    public static void logStackTrace(String text) {
        McLogUtil.d("CreditToast logStackTrace " + text);
        // Only the current thread's stack is examined, and only frames whose text contains
        // usercenter are logged.
        Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
        if (map == null) {
            return;
        }
        StackTraceElement[] arr = map.get(Thread.currentThread());
        if (arr == null) {
            return;
        }

        for (StackTraceElement s : arr) {
            if (s != null && s.toString() != null && s.toString().contains("usercenter")) {
                McLogUtil.d("CreditToast logStackTrace:" + s.toString());
            }
        }
    }

    public static boolean shouldShowFlipDialog(String scene, String type, int period, int times,
                                               long currentTime, long startTime, long endTime, String triggerWay) {
        // There is one record per scene, type and device region. It holds startTime, endTime and a
        // times array of show timestamps.
        String keyLoadUrl = "key_flip_dialog_prefix_"
                + scene
                + "_" + type
                + "_" + McDeviceInfoUtil.getCurRegion();
        String cached = McSPreferenceCommonHelper.getString(McBaseApp.getContext(), keyLoadUrl, "");
        try {
            JSONObject memoryJson = CreditUtil.parseJsonObject(cached);
            // startTime and endTime are updated on every call but saved only when the dialog is
            // shown.
            memoryJson.put("startTime", startTime);
            memoryJson.put("endTime", endTime);
            JSONArray showTimes = memoryJson.optJSONArray("times");
            if (showTimes == null) {
                showTimes = new JSONArray();
            }
            // For FIRST_FLIP, in any letter case, the dialog shows only if no show was ever
            // recorded. Period and times are ignored.
            boolean forceShow = "FIRST_FLIP".equalsIgnoreCase(triggerWay);
            boolean showFlipDialog = false;
            if (forceShow) {
                showFlipDialog = showTimes.length() == 0;
            } else {
                // The window is the last period days counted from the system clock, not from
                // currentTime. With period 7 and times 2, shows 1 and 3 days ago count 2, so the
                // result is false. A show 8 days ago would not count.
                long minTime = System.currentTimeMillis() - period * 24 * 60 * 60 * 1000L;
                int timesInPeriod = 0;
                for (int i = 0; i < showTimes.length(); i++) {
                    if (showTimes.optLong(i) >= minTime) {
                        timesInPeriod++;
                    }
                }
                showFlipDialog = timesInPeriod < times;
            }

            if (showFlipDialog) {
                // currentTime is what gets recorded. Old entries are never removed from the array,
                // only skipped by the window.
                showTimes.put(currentTime);
                memoryJson.put("times", showTimes);
                McSPreferenceCommonHelper.setString(McBaseApp.getContext(), keyLoadUrl, memoryJson.toString());
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            McLogUtil.e("CreditSpHelper", e);
        }
        return false;
    }

    public static String getCreditEnvHost() {
        // The setting backend.server.url points the credit pages' configs at a server of the tester's choice.
        String serverUrl = System.getProperty("backend.server.url");
        if (serverUrl != null && !serverUrl.isEmpty()) {
            return serverUrl;
        }
        int creditEnv = CreditConstant.getCreditEnv();
        // Environment 1 and environments 2 or 3 each map to their own encoded host. 0 and every
        // other value use the default host.
        switch (creditEnv) {
            case 1:
                return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''|a|if%|m{|&\u007fifqgd&kge'");
            case 2:
            case 3:
                return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''|a|if%|m{|;&\u007fifqgd&kge'");
            case 0:
            default:
                return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''|a|if&`mq|ix&kge'");
        }
    }

    public static HashMap<String, String> getStatisticsParams(Activity activity) {
        HashMap<String, String> params = null;
        Intent intent = activity.getIntent();
        // Without an intent the method returns null rather than an empty map.
        if (intent == null) {
            return null;
        }
        String fromPkgCurr = ServiceManager.getInstance().getFromPkgName();
        String fromPkg = "";
        try {
            fromPkg = intent.getStringExtra("KEY_FROM_PKG");
        } catch (Exception e) {
            McLogUtil.e("Credit", e);
        }
        // Only a non-empty extra replaces the stored source package. The map still gets the extra
        // as read, which may be null or empty.
        if (!TextUtils.isEmpty(fromPkg)) {
            ServiceManager.getInstance().setFromPkgName(fromPkg);
        }
        McLogUtil.e("Credit", "statistics compare fromPkg -> " + fromPkg + " currPkg -> " + fromPkgCurr);
        params = new HashMap<>();
        params.put("KEY_FROM_PKG", fromPkg);
        String fromBusRegion = "";
        try {
            fromBusRegion = intent.getStringExtra("KEY_BUZ_REGION");
        } catch (Exception e) {
            McLogUtil.e("Credit", e);
        }
        McLogUtil.e("Credit", "fromBusRegion -> " + fromBusRegion);
        // The region comes from the intent extra, then the stored business region, then the device
        // region. The chosen value is stored back, as initRegion does.
        String buzRegion = !TextUtils.isEmpty(fromBusRegion) ?
                fromBusRegion : ServiceManager.getInstance().getBuzRegion();
        if (TextUtils.isEmpty(buzRegion)) {
            buzRegion = McDeviceInfoUtil.getCurRegion();
        }
        ServiceManager.getInstance().setBuzRegion(buzRegion);
        params.put("KEY_BUZ_REGION", buzRegion);
        return params;
    }

    public static void showToast(final Context context, String text) {
        CustomToast.showToast(context, text);
        // Each toast also logs the caller's usercenter stack frames at debug level.
        logStackTrace("text:" + text);
    }

    public static LinkInfo buildLinkInfo(Context context, LinkDataCredit linkData) {
        if (linkData == null) {
            return null;
        }

        LinkInfo.Builder builder = new LinkInfo.Builder();
        // Only NATIVE links check installed apps. Any other type is returned with just its type,
        // URL and app name.
        if (TextUtils.equals(linkData.linkType, "NATIVE")) {
            // 取第一个已安装且链接有效的包
            List<LinkDataCredit.PackageConfig> packages = linkData.multiplePackages;
            if (packages != null && packages.size() != 0) {
                // The list is sorted in place by PackageConfig's own ordering. The first installed
                // package with a link wins, and its values overwrite linkData's own fields.
                Collections.sort(linkData.multiplePackages);
                for (int i = 0; i < linkData.multiplePackages.size(); i++) {
                    LinkDataCredit.PackageConfig pkg = linkData.multiplePackages.get(i);
                    if (pkg != null && !TextUtils.isEmpty(pkg.packageName)
                            && !StringUtil.isEmptyOrNull(pkg.linkUrl)
                            && LinkInfoHelp.checkInstalledApp(context, pkg.packageName, pkg.appVersion)) {
                        linkData.linkUrl = pkg.linkUrl;
                        linkData.packageName = pkg.packageName;
                        linkData.appVersion = pkg.appVersion;
                        break;
                    }
                }
            }
            Boolean enable = OutsideApk.isPkgEnabled(context, linkData.packageName);
            // 存在并且有拦截标志时
            boolean intercept = enable != null && !enable;
            boolean isAppInstalled = LinkInfoHelp.checkInstalledApp(context, linkData.packageName, linkData.appVersion);
            // A package for which isPkgEnabled returns false counts as installed, so its native
            // link is still returned.
            isAppInstalled = isAppInstalled || intercept;
            if (isAppInstalled && !StringUtil.isEmptyOrNull(linkData.linkUrl)) {
                return builder.linkType(linkData.linkType)
                        .packageName(linkData.packageName)
                        .appVersion(linkData.appVersion)
                        .linkUrl(linkData.linkUrl)
                        .appName(linkData.appName)
                        .build();
            } else if (LinkInfoHelp.isDownLink(linkData.downloadLink)) {
                // Otherwise a valid download link becomes a DOWNLOAD entry. With neither, the
                // method returns null.
                return builder.linkType("DOWNLOAD")
                        .linkUrl(linkData.downloadLink)
                        .appName(linkData.appName)
                        .build();
            }
            return null;

        }
        return builder.linkType(linkData.linkType)
                .linkUrl(linkData.linkUrl)
                .appName(linkData.appName)
                .build();
    }
}
