/*
 * Turns millisecond durations into padded or unpadded clock strings and whole hour or minute
 * counts. getCountDown reuses one static StringBuilder, clearing it at the start of each call.
 */
package com.platform.usercenter.vip.utils;

public final class TimeUtil {
    private static final StringBuilder stringBuilder = new StringBuilder();


    public final static long HOUR_TIME = 3600 * 1000L;
    public final static long MIN_TIME = 60 * 1000L;

    /**
     * 获取剩余时间 ，00:00:00
     */
    public static String getCountDown(long count) {
        // Example: 3,725,000 ms becomes 3725 s, which gives hour 1, minute 2, second 5 and the
        // string "01:02:05". Hours of 100 or more print in full.
        count /= 1000;
        long hour = count / 3600;
        long minute = (count - hour * 3600) / 60;
        long second = count % 60;
        stringBuilder.delete(0, stringBuilder.length());

        addPrefix(stringBuilder, hour);
        stringBuilder.append(hour).append(":");

        addPrefix(stringBuilder, minute);
        stringBuilder.append(minute).append(":");
        addPrefix(stringBuilder, second);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }


    /**
     * Despite its name, the input is milliseconds. Example: 90,061,000 splits into 1 day, 1 hour,
     * 1 minute and 1 second, giving ["1","1","1","1"] with no padding. Non-positive input gives
     * all "0".
     */
    public static String[] secToDate(long sec) {
        String[] tiems = new String[4];
        if (sec <= 0) {
            tiems[0] 	= "0";
            tiems[1] 	= "0";
            tiems[2] 	= "0";
            tiems[3] 	= "0";
            return tiems;
        }
        Integer day 	= 1000 * 60 * 60 * 24;
        Integer hour 	= 1000 * 60 * 60;
        Integer min 	= 1000 * 60 ;
        Integer seconde = 1000  ;
        long days = sec / day ;
        long hours = (sec - days * day) / hour;
        long minutes = (sec - days * day - hours * hour) / min ;
        long seconds = (sec - days * day - hours * hour - minutes * min) / seconde;
        tiems[0] = String.valueOf(days);
        tiems[1] = String.valueOf(hours);
        tiems[2] = String.valueOf(minutes);
        tiems[3] = String.valueOf(seconds);
        return tiems;
    }

    /**
     * Input is milliseconds. Non-positive input gives "00" for each part. 3,725,000 gives
     * "01","02","05". Hours are not capped at 24.
     */
    public static String[] secToTimes(long sec) {
        String[] tiems = new String[3];
        if (sec <= 0) {
            tiems[0] = "00";
            tiems[1] = "00";
            tiems[2] = "00";
            return tiems;
        }
        sec /= 1000;
        long hour = sec / 3600;
        long mod = sec % 3600;
        long minute = mod / 60;
        long second = mod % 60;

        tiems[0] = unitFormat(hour);
        tiems[1] = unitFormat(minute);
        tiems[2] = unitFormat(second);

        return tiems;
    }

    /**
     * Pads only 0 through 9 to two digits. Other values print as they are.
     */
    private static String unitFormat(long value) {
        if (value >= 0 && value < 10) {
            return "0" + value;
        }

        return "" + value;
    }


    /**
     * Any value of 9 or less gets a leading "0", so single digits become two characters.
     */
    private static void addPrefix(StringBuilder builder, long time) {
        if (time <= 9) {
            builder.append("0");
        }
    }

    /**
     * 获取小时
     */
    public static long getHours(long milliSecond) {
        // Floors to whole hours: 5,399,999 gives 1. Negative input also gives 0 here.
        if (milliSecond < HOUR_TIME) {
            return 0;
        } else {
            return milliSecond / HOUR_TIME;
        }
    }

    /**
     * 获取分钟
     */
    public static long getMin(long milliSecond) {
        // Floors to whole minutes: 119,999 gives 1, and anything below one minute, negatives
        // included, gives 0.
        if (milliSecond < MIN_TIME) {
            return 0;
        } else {
            return milliSecond / MIN_TIME;
        }
    }

}
