/*
 * Stand-in for the data-size formatter of the system UI kit that the decompiled code names
 * h2.TrafficFormatter (no package serves it): format gives a byte count in the platform's short
 * size form, for example "1.5 GB".
 */
package h2;

import android.content.Context;
import android.text.format.Formatter;

public class TrafficFormatter {
    private final Context mContext;

    public TrafficFormatter(Context context) {
        mContext = context;
    }

    public String format(long bytes) {
        return Formatter.formatFileSize(mContext, bytes);
    }
}
