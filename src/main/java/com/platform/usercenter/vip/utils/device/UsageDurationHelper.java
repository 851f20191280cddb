/*
 * Wraps UsageCalculatorManager to offer screen-usage features: it initializes the manager once,
 * checks permission, and either opens the usage screen or sends the user to a permission setting.
 * Usage queries go through a new UsageCalculatorHelper on each call, and results arrive
 * asynchronously through an Observer. mergeHour folds usage data keyed by an outer key and then by
 * package into one total per package. getUsageString formats a millisecond duration into whole
 * hours and minutes for display.
 */
package com.platform.usercenter.vip.utils.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.heytap.member.R;
import com.oplus.usagecalculate.UsageCalculatorManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.vip.utils.ThirdActionHelper;
import com.platform.usercenter.vip.utils.TimeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.oplus.usagecalculate.module.DateAppUsageInfo;

public class UsageDurationHelper {

    /**
     * Process-wide flag that makes init hand the application to the manager only once.
     */
    private static boolean isInit = false;
    private static final String TAG = "UsageDurationHelper";

    /**
     * Minutes come from what is left after whole hours are subtracted. For example, if 5,400,000
     * ms yields 1 hour, the remaining 1,800,000 ms gives the minutes.
     */
    public static UsageBean getUsageString(long time) {
        int hour = (int) TimeUtil.getHours(time);
        int min = (int) TimeUtil.getMin(time - hour * 60L * 60 * 1000);
        String usageStr = String.format(McBaseApp.getContext().getString(R.string.ucvip_portal_vip_usage_duration), hour, min);
        UsageBean bean = new UsageBean();
        bean.usageStr = usageStr;
        bean.hours = hour;
        bean.mins = min;
        return bean;
    }

    public static boolean isSupportVersion() {
        return Version.hasP();
    }

    /**
     * Initializes first so the manager is ready. Any exception during init or the check is logged
     * and reported as false.
     */
    public static boolean hasPermission() {
        try {
            init(McBaseApp.getContext());
            return UsageCalculatorManager.g.a().h();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return false;
    }

    /**
     * Casts the application context to Application, so the context must belong to a normal app
     * process. The flag is set only after q returns, so if q throws, the next call tries again.
     */
    public static void init(Context mContext) {
        if (!isInit) {
            Application application = (Application) mContext.getApplicationContext();
            UsageCalculatorManager.g.a().q(application);
            isInit = true;
        }
    }

    /**
     * The same check as hasPermission, but exceptions are not caught here. A usage intent must
     * also be available.
     */
    public static boolean isSupportUsageMain(Context context) {
        init(context);
        if (!UsageCalculatorManager.g.a().h()) {
            return false;
        }
        Intent intent = ThirdActionHelper.getUsageDurationIntent(context);
        if (intent == null) {
            return false;
        }
        return true;
    }


    /**
     * Exceptions are logged and swallowed, so a failed launch leaves the user where they were.
     */
    public static void jump2UsageSetting(Activity context) {
        try {
            UsageCalculatorManager.g.a().s(context, 0);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * Without a usage intent, it falls back to the general settings screen instead of failing
     * silently.
     */
    public static void jumpUsageDuration(Context context) {
        Intent intent = ThirdActionHelper.getUsageDurationIntent(context);
        if (intent == null) {
            McLogUtil.e(TAG, "jumpUsageDuration intent is null");
            ThirdActionHelper.jumpSettingActivity(context);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * With permission the usage screen opens; otherwise the permission setting path is taken.
     */
    public static void jumpUsageOrSetting(Activity context) {
        if (hasPermission()) {
            jumpUsageDuration(context);
        } else {
            jump2UsageSetting(context);
        }
    }

    /**
     * Always uses McBaseApp.getContext() rather than the context argument.
     */
    public static void getUsageDuration(Context context, Observer<Long> dataObserver) {
        new UsageCalculatorHelper().getUsageDuration(McBaseApp.getContext(), dataObserver);
    }

    public static void getUsageDetailByTime(Context context, String date, long mDateEnd, Observer<Map<String, Map<String, VipUsageInfoBo>>> dataObserver) {
        new UsageCalculatorHelper().getAppUsageToady(McBaseApp.getContext(), date, mDateEnd, dataObserver);
    }

    public static Map<String, Long> getUsageToady(Context context) {
        Map<String, Long> map = new HashMap<>();

        return map;
    }

    /**
     * Adds each inner entry's a() value to one bucket per package, whatever outer key it sits
     * under. For example, a package with values 10 and 20 under two outer keys ends with
     * usedMillis 30. An ArrayMap is used for the result, so lookups are by package name.
     */
    public static Map<String, VipUsageInfoBo> mergeHour(Map<String, Map<String, DateAppUsageInfo>> needMap) {
        Map<String, VipUsageInfoBo> map = new ArrayMap<>();
        Set<Map.Entry<String, Map<String, DateAppUsageInfo>>> entries = needMap.entrySet();
        Iterator<Map.Entry<String, Map<String, DateAppUsageInfo>>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Map<String, DateAppUsageInfo>> next = iterator.next();
            Set<Map.Entry<String, DateAppUsageInfo>> entries1 = next.getValue().entrySet();
            Iterator<Map.Entry<String, DateAppUsageInfo>> iterator1 = entries1.iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, DateAppUsageInfo> hour = iterator1.next();
                String pkg = hour.getKey();
                DateAppUsageInfo usageStat = hour.getValue();
                // The first occurrence of a package creates its bucket, and later ones add to it.
                if (map.containsKey(pkg)) {
                    VipUsageInfoBo bo = map.get(pkg);
                    if (bo != null) {
                        bo.usedMillis += usageStat.a();
                    }
                } else {
                    VipUsageInfoBo bo = new VipUsageInfoBo();
                    bo.pkg = pkg;
                    bo.usedMillis = usageStat.a();
                    map.put(pkg, bo);
                }
            }

        }
        return map;
    }


    /**
     * Receives the usage of each date: date -> app -> usage.
     */
    public interface IGetUsageDetailCallBack extends Observer<Map<String, Map<String, VipUsageInfoBo>>> {
        void getUsageDetailByDate(Map<String, Map<String, VipUsageInfoBo>> dateMap);

        /**
         * Forwards to getUsageDetailByDate, so an implementer writes only that method and can
         * still be passed where an Observer is expected.
         */
        @Override
        default void onChanged(Map<String, Map<String, VipUsageInfoBo>> dateMap) {
            getUsageDetailByDate(dateMap);
        }
    }

    /**
     * Usage total for one package, accumulated by mergeHour.
     */
    static public class VipUsageInfoBo {
        public String pkg;
        public long usedMillis;
    }

    /**
     * Display form of a duration: whole hours, remaining minutes and the formatted text.
     */
    public static class UsageBean {
        public int hours;
        public int mins;
        public String usageStr;
    }
}
