package com.platform.usercenter.mctools.time;

import android.content.Context;
import android.os.Build;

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

    /** The locale the context's resources are shown in (the first one of the list from N on). */
    public static Locale getCurrentLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
