package util;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Layout helpers of the screen-time chart views.
 */
public final class ViewUtil {
    /**
     * Chart type whose x-axis labels are laid out evenly; wellbeing versions from this one on use
     * it, earlier ones place each label at its bar (type 0).
     */
    public static final int CHART_TYPE_EVEN_LABELS = 4000001;

    private ViewUtil() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static int getChartType(int apkVersion) {
        return apkVersion >= CHART_TYPE_EVEN_LABELS ? CHART_TYPE_EVEN_LABELS : 0;
    }
}
