/*
 * Stand-in for the storage-size formatter of the system UI kit, which the decompiled code names
 * h2.a_2 (no package serves it): e formats with 1000-byte units, f with 1024-byte units, for
 * example e(1500000000) gives "1.50 GB" and f(1610612736) "1.50 GB".
 */
package h2;

import android.content.Context;

import java.util.Locale;

public class a_2 {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB"};
    private final Context mContext;

    public a_2(Context context) {
        mContext = context;
    }

    public String e(long bytes) {
        return format(bytes, 1000);
    }

    public String f(long bytes) {
        return format(bytes, 1024);
    }

    private String format(long bytes, int unit) {
        if (bytes < unit) {
            return bytes + " " + UNITS[0];
        }
        double value = bytes;
        int index = 0;
        while (value >= unit && index < UNITS.length - 1) {
            value /= unit;
            index++;
        }
        Locale locale = mContext.getResources().getConfiguration().locale;
        return String.format(locale, "%.2f %s", value, UNITS[index]);
    }
}
