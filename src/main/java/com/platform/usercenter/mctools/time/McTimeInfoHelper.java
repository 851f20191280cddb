package com.platform.usercenter.mctools.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app writes them.
 */
public class McTimeInfoHelper {

    private McTimeInfoHelper() {
    }

    /** Today's date on the device, "yyyy-MM-dd". */
    public static String getFormatDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
