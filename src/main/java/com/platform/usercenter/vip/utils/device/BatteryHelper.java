/*
 * Estimates the remaining battery time in minutes, formats it for display, and reads battery and
 * power-mode state from the system. calcBatteryRemainTime splits the level into five 20-percent
 * bands. It uses a stepped formula for the lowest band and per-percent factors from sBattery for
 * the others, then adds a correction chosen by getPowerState. formatMinuteTime turns the total
 * into a day, hour and minute string. The tables are filled once in the static block and only read
 * afterwards.
 */
package com.platform.usercenter.vip.utils.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.provider.Settings;

import com.heytap.member.R;
import com.platform.usercenter.vip.utils.ThirdActionHelper;

import java.util.ArrayList;

public class BatteryHelper {

    /**
     * Values returned by getPowerState; each mode other than normal selects one ratio table in
     * adjustBatteryTimeByPowerStatus, and MODE_TYPE_NORMAL applies no correction.
     */
    public static final int MODE_TYPE_NORMAL = 0;
    public static final int MODE_TYPE_POWER_SAVE = 1;
    public static final int MODE_TYPE_HIGH_PREF = 2;
    public static final int MODE_TYPE_SUPER_POWER_SAVE = 3;

    private static final String TAG = "BatteryHelper";
    private static final int TIME_24_RATIO = 24;
    private static final int TIME_60_RATIO = 60;

    /**
     * Flags that formatMinuteTime sets for each non-zero unit; the number of set bits picks the
     * string format.
     */
    private static final int DAY_BIT = 0x04;
    private static final int HOUR_BIT = 0x02;
    private static final int MINUTE_BIT = 0x01;
    private static final int FULL_BATTERY_LEVEL = 100;
    private static final int BATTERY_LOW_LEVEL = 15;
    private static final int BATTERY_LOW_STEP = 3;
    private static final int BATTERY_TIME_PER_WHEN_TWO = 5;
    /**
     * Per-percent minute factors 17, 22, 30, 36 and 39 for the bands 0–20 through 80–100; the
     * first is used only above 15 percent inside the low band.
     */
    private static final int BATTERY_TIME_LESS_20 = 0x11;
    private static final int BATTERY_TIME_LESS_40 = 0x16;
    private static final int BATTERY_TIME_LESS_60 = 0x1E;
    private static final int BATTERY_TIME_LESS_80 = 0x24;
    private static final int BATTERY_TIME_LESS_100 = 0x27;
    /**
     * Minutes added per percent of each band in the matching power mode; index k of every table
     * belongs to the band from 20k to 20k+20 percent, so the add order in the static block fixes
     * the mapping.
     */
    private static final double HIGH_PREF_BATTERY_TIME_RATIO_LESS_20 = -0.6;
    private static final double HIGH_PREF_BATTERY_TIME_RATIO_LESS_40 = -0.95;
    private static final double HIGH_PREF_BATTERY_TIME_RATIO_LESS_60 = -1.3;
    private static final double HIGH_PREF_BATTERY_TIME_RATIO_LESS_80 = -1.5;
    private static final double HIGH_PREF_BATTERY_TIME_RATIO_LESS_100 = -1.7;
    private static final double POWER_SAVE_BATTERY_TIME_RATIO_LESS_20 = 1.0;
    private static final double POWER_SAVE_BATTERY_TIME_RATIO_LESS_40 = 1.2;
    private static final double POWER_SAVE_BATTERY_TIME_RATIO_LESS_60 = 1.5;
    private static final double POWER_SAVE_BATTERY_TIME_RATIO_LESS_80 = 1.8;
    private static final double POWER_SAVE_BATTERY_TIME_RATIO_LESS_100 = 2.0;
    private static final double SUPER_POWER_SAVE_BATTERY_TIME_RATIO_LESS_20 = 10.0;
    private static final double SUPER_POWER_SAVE_BATTERY_TIME_RATIO_LESS_40 = 12.0;
    private static final double SUPER_POWER_SAVE_BATTERY_TIME_RATIO_LESS_60 = 14.0;
    private static final double SUPER_POWER_SAVE_BATTERY_TIME_RATIO_LESS_80 = 16.0;
    private static final double SUPER_POWER_SAVE_BATTERY_TIME_RATIO_LESS_100 = 18.0;

    private static ArrayList<Integer> sBattery = new ArrayList<>();
    private static ArrayList<Double> sHighPerfBatteryTimeRatio = new ArrayList<>();
    private static ArrayList<Double> sPowerSaveBatteryTimeRatio = new ArrayList<>();
    private static ArrayList<Double> sSuperPowerSaveBatteryTimeRatio = new ArrayList<>();

    static {
        sBattery.add(BATTERY_TIME_LESS_20);
        sBattery.add(BATTERY_TIME_LESS_40);
        sBattery.add(BATTERY_TIME_LESS_60);
        sBattery.add(BATTERY_TIME_LESS_80);
        sBattery.add(BATTERY_TIME_LESS_100);

        sHighPerfBatteryTimeRatio.add(HIGH_PREF_BATTERY_TIME_RATIO_LESS_20);
        sHighPerfBatteryTimeRatio.add(HIGH_PREF_BATTERY_TIME_RATIO_LESS_40);
        sHighPerfBatteryTimeRatio.add(HIGH_PREF_BATTERY_TIME_RATIO_LESS_60);
        sHighPerfBatteryTimeRatio.add(HIGH_PREF_BATTERY_TIME_RATIO_LESS_80);
        sHighPerfBatteryTimeRatio.add(HIGH_PREF_BATTERY_TIME_RATIO_LESS_100);

        sPowerSaveBatteryTimeRatio.add(POWER_SAVE_BATTERY_TIME_RATIO_LESS_20);
        sPowerSaveBatteryTimeRatio.add(POWER_SAVE_BATTERY_TIME_RATIO_LESS_40);
        sPowerSaveBatteryTimeRatio.add(POWER_SAVE_BATTERY_TIME_RATIO_LESS_60);
        sPowerSaveBatteryTimeRatio.add(POWER_SAVE_BATTERY_TIME_RATIO_LESS_80);
        sPowerSaveBatteryTimeRatio.add(POWER_SAVE_BATTERY_TIME_RATIO_LESS_100);

        sSuperPowerSaveBatteryTimeRatio.add(SUPER_POWER_SAVE_BATTERY_TIME_RATIO_LESS_20);
        sSuperPowerSaveBatteryTimeRatio.add(SUPER_POWER_SAVE_BATTERY_TIME_RATIO_LESS_40);
        sSuperPowerSaveBatteryTimeRatio.add(SUPER_POWER_SAVE_BATTERY_TIME_RATIO_LESS_60);
        sSuperPowerSaveBatteryTimeRatio.add(SUPER_POWER_SAVE_BATTERY_TIME_RATIO_LESS_80);
        sSuperPowerSaveBatteryTimeRatio.add(SUPER_POWER_SAVE_BATTERY_TIME_RATIO_LESS_100);
    }

    /**
     * Adds the mode's ratio for this band times the band's percent span, then truncates toward
     * zero: power save on 440 minutes over 20 percent at index 1 gives 440 + 1.2 × 20 = 464, and
     * high performance on 220 over 10 percent gives 220 − 9.5, which becomes 210.
     */
    private static long adjustBatteryTimeByPowerStatus(int batteryTime, int batteryLevel, int powerFlag, int index) {
        int adjustBatteryTime = batteryTime;

        if (powerFlag == MODE_TYPE_POWER_SAVE) {
            adjustBatteryTime = (int) (adjustBatteryTime + (sPowerSaveBatteryTimeRatio.get(index) * batteryLevel));
        } else if (powerFlag == MODE_TYPE_HIGH_PREF) {
            adjustBatteryTime = (int) (adjustBatteryTime + (sHighPerfBatteryTimeRatio.get(index) * batteryLevel));
        } else if (powerFlag == MODE_TYPE_SUPER_POWER_SAVE) {
            adjustBatteryTime = (int) (adjustBatteryTime + (sSuperPowerSaveBatteryTimeRatio.get(index) * batteryLevel));
        }
        return adjustBatteryTime;
    }

    public static long calcBatteryRemainTime(Context context, int batteryLevel) {
        long remainTime = 0;
        // Only the upper bound is capped; a level over 100 is treated as 100.
        batteryLevel = Math.min(batteryLevel, FULL_BATTERY_LEVEL);
        int powerFlag = getPowerState(context);
        // step is 20 with five bands; i counts the full bands and leftLevel is the remainder, so
        // 50 percent gives i = 2 and leftLevel = 10.
        final int step = FULL_BATTERY_LEVEL / sBattery.size();
        int i = batteryLevel / step;
        int leftLevel = batteryLevel - i * step;

        // The lowest band always goes through the stepped formula, over the full 20 percent once
        // the level reaches 20, otherwise over the level itself.
        if (i > 0) {
            remainTime += adjustBatteryTimeByPowerStatus(getLowBatteryRemainTimeInMinute(step), step, powerFlag, 0);
        } else {
            remainTime += adjustBatteryTimeByPowerStatus(getLowBatteryRemainTimeInMinute(batteryLevel), batteryLevel, powerFlag, 0);
        }

        // Middle full bands 1 to i-1 each add factor × 20; band 0 was already counted above.
        for (int tmp = 1; tmp < i; tmp++) {
            remainTime += adjustBatteryTimeByPowerStatus(sBattery.get(tmp) * step, step, powerFlag, tmp);
        }

        // The partial band is skipped when i is 0, because the low formula already covered it, and
        // when i is 5, because level 100 has no remainder; in normal mode 50 percent totals 305 +
        // 22 × 20 + 30 × 10 = 1045 minutes.
        if (i > 0 && i <= sBattery.size() - 1) {
            remainTime += adjustBatteryTimeByPowerStatus(sBattery.get(i) * leftLevel, leftLevel, powerFlag, i);
        }
        return remainTime;
    }

    public static String formatMinuteTime(Context context, long time) {
        // Splits the minutes into days, hours and minutes; 1500 gives day 1, hour 1, minute 0.
        long minute = time % TIME_60_RATIO;
        long leftMinute = time / TIME_60_RATIO;
        long hour = leftMinute % TIME_24_RATIO;
        long day = leftMinute / TIME_24_RATIO;
        int flag = 0;
        if (minute > 0) {
            flag |= MINUTE_BIT;
        }
        if (hour > 0) {
            flag |= HOUR_BIT;
        }
        if (day > 0) {
            flag |= DAY_BIT;
        }

        int bitNumber = 0;
        // Counts the set bits by clearing the lowest one on each pass, giving the number of
        // non-zero units.
        while (flag > 0) {
            flag = flag & (flag - 1);
            bitNumber++;
        }

        String remainText = "";
        if (bitNumber > 2) {
            remainText = String.format(context.getString(R.string.ucvip_portal_device_battery_day_hour_minute), day, hour, minute);
        } else if (bitNumber > 1) {
            // With two units set, a day together with minutes means the hour is 0, so the day and
            // minute string is used; otherwise day and hour are shown, so 1500 gives 1 day 1 hour.
            if (day > 0) {
                if (minute > 0) {
                    remainText = String.format(context.getString(R.string.ucvip_portal_device_battery_day_minute), day, minute);
                } else {
                    remainText = String.format(context.getString(R.string.ucvip_portal_device_battery_day_hour), day, hour);
                }
            } else {
                remainText = String.format(context.getString(R.string.ucvip_portal_device_battery_hour_minute), hour, minute);
            }
        } else if (bitNumber > 0) {
            if (day > 0) {
                remainText = String.format(context.getString(R.string.ucvip_portal_device_battery_day), day);
            } else if (hour > 0) {
                remainText = String.format(context.getString(R.string.ucvip_portal_device_battery_hour), hour);
            } else {
                remainText = String.format(context.getString(R.string.ucvip_portal_device_battery_minutes_no_seconds), minute);
            }
        } else if (minute <= 0) {
            remainText = String.format(context.getString(R.string.ucvip_portal_device_battery_minutes_no_seconds), 0);
        }

        return remainText;
    }


    public static int getBatteryPercentage(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getApplicationContext().getSystemService(
                Context.BATTERY_SERVICE);
        int batteryPercent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // A capacity of 0 or below falls back to the level extra of the sticky
        // ACTION_BATTERY_CHANGED broadcast, which is returned as it is, or -1 when the extra is
        // absent.
        if (batteryPercent > 0) {
            return batteryPercent;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver subscribes to nothing; it only returns the last sticky
        // battery intent, here passing a broadcast-permission argument.
        Intent batteryIntent = context.getApplicationContext().registerReceiver(null, filter,
                "android.permission.BATTERY_STATS", null);
        return batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }

    public static int getBatteryStatus(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = context.registerReceiver(null, filter);
        return batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN);
    }

    /**
     * Minutes for the lowest band: 17 per percent above 15, plus 6 × (per / 3) for each percent
     * from 3 to min(15, level), plus 5 for each of the first two percent; 20 percent gives 85 +
     * 210 + 10 = 305, 1 percent gives 5, and 0 gives 0.
     */
    private static int getLowBatteryRemainTimeInMinute(int batteryPercent) {
        int remainTime = 0;
        if (batteryPercent > BATTERY_LOW_LEVEL) {
            remainTime += sBattery.get(0) * (batteryPercent - BATTERY_LOW_LEVEL);
        }
        int tmpBatteryPercent = Math.min(BATTERY_LOW_LEVEL, batteryPercent);
        for (int per = BATTERY_LOW_STEP; per <= tmpBatteryPercent; per++) {
            int timePer = per / BATTERY_LOW_STEP;
            remainTime += timePer + timePer * BATTERY_TIME_PER_WHEN_TWO;
        }
        remainTime += (Math.min(2, batteryPercent)) * BATTERY_TIME_PER_WHEN_TWO;
        return remainTime;
    }

    private static int getPowerState(Context context) {
        int powerFlag = MODE_TYPE_NORMAL;
        boolean isPowerSave = getPowerSaveEnable(context);
        boolean isSuperPowerSaveEnable = getSuperPowerSaveSwitchState(context);
        boolean isHighPerfModeOn = getHighPerformanceModeOn(context);
        // Super power save takes precedence over high performance, which takes precedence over
        // ordinary power save; all three settings are read on every call.
        if (isSuperPowerSaveEnable) {
            powerFlag = MODE_TYPE_SUPER_POWER_SAVE;
        } else if (isHighPerfModeOn) {
            powerFlag = MODE_TYPE_HIGH_PREF;
        } else if (isPowerSave) {
            powerFlag = MODE_TYPE_POWER_SAVE;
        }
        return powerFlag;
    }

    public static void jumpBattery(Context context) {
        // Falls back to ThirdActionHelper's settings jump when no battery intent is available.
        Intent jumpIntent = ThirdActionHelper.getBatteryJumpIntent(context);
        if (jumpIntent != null) {
            context.startActivity(jumpIntent);
        } else {
            ThirdActionHelper.jumpSettingActivity(context);
        }
    }

    /**
     * Repeats calcBatteryRemainTime's banded sum without capping the level at 100, so callers need
     * to pass a level from 0 to 100; unlike the others, this is an instance method.
     */
    public long getRealBatteryRemainTimeInMinute(Context context, int batteryLevel) {
        long remainTime = 0;
        int powerFlag = getPowerState(context);
        final int step = FULL_BATTERY_LEVEL / sBattery.size();
        int i = batteryLevel / step;
        int leftLevel = batteryLevel - i * step;
        if (i > 0) {
            remainTime += adjustBatteryTimeByPowerStatus(getLowBatteryRemainTimeInMinute(step), step, powerFlag, 0);
        } else {
            remainTime += adjustBatteryTimeByPowerStatus(getLowBatteryRemainTimeInMinute(batteryLevel), batteryLevel, powerFlag, 0);
        }

        for (int tmp = 1; tmp < i; tmp++) {
            remainTime += adjustBatteryTimeByPowerStatus(sBattery.get(tmp) * step, step, powerFlag, tmp);
        }

        if (i > 0 && i <= sBattery.size() - 1) {
            remainTime += adjustBatteryTimeByPowerStatus(sBattery.get(i) * leftLevel, leftLevel, powerFlag, i);
        }
        return remainTime;
    }

    public static boolean getHighPerformanceModeOn(Context context) {
        // Reads the system setting as an int with a default of 0; only exactly 1 counts as on, and
        // the super power save check below follows the same rule.
        int highPerformanceModeOn = Settings.System.getInt(context.getContentResolver(),
                "high_performance_mode_on", 0);
        return highPerformanceModeOn == 1;
    }

    public static boolean getPowerSaveEnable(Context context) {
        PowerManager powerMger = context.getSystemService(PowerManager.class);
        return powerMger.isPowerSaveMode();
    }

    public static boolean getSuperPowerSaveSwitchState(Context context) {
        int superPowerSaveSwitch = -1;
        boolean superPowerSaveSwitchState = false;
        superPowerSaveSwitch = Settings.System.getInt(context.getContentResolver(),
                "super_powersave_mode_state", 0);
        if (superPowerSaveSwitch == 1) {
            superPowerSaveSwitchState = true;
        }
        return superPowerSaveSwitchState;
    }
}
