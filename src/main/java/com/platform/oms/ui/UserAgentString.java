/*
 * Builds the text appended to the WebView user agent: space-separated name/value tokens for the
 * app version name, a day/night flag and a fixed auth version, plus two theme colors written as
 * CSS rgba() strings while the activity is not finishing.
 */
package com.platform.oms.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.platform.oms.oauth.R;
import com.platform.usercenter.tools.ApkInfoHelper;
import com.platform.usercenter.tools.ui.DisplayUtil;

import java.text.DecimalFormat;

import colorutil.AttrColorUtil;

final class UserAgentString {
    private UserAgentString() {
        throw new InstantiationError();
    }

    public static String getUserAgentString(Activity context) {
        StringBuilder builder = new StringBuilder();

        // 版本号
        builder.append(" usercenter/");
        String versionName = ApkInfoHelper.getVersionName(context, context.getPackageName());
        builder.append(versionName);

        builder.append(" DayNight/");
        // Writes "0" when DisplayUtil.getDarkLightStatus reports true and "1" otherwise.
        builder.append(DisplayUtil.getDarkLightStatus(context) ? "0" : "1");

        builder.append(" authVersion/");
        builder.append("1.6.0");

        // Colors are resolved from the activity only while it is not finishing; otherwise both
        // color tokens are left out.
        if (!context.isFinishing()) {
            // 深色colorPrimary,
            builder.append(" deepThemeColor/").append(getDeepColor(context));
            // 浅色colorPrimary
            builder.append(" themeColor/").append(getLightColor(context));
        }

        return builder.toString();
    }

    private static String valueOf(@ColorInt int color) {
        // Alpha is scaled to 0 to 1 and formatted to two decimals, and a comma decimal separator
        // from the default locale is replaced by a dot; for example 0x80FF0000 gives
        // rgba(255,0,0,0.50).
        float alpha = (float) Color.alpha(color) / 255.0F;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return "rgba(" + Color.red(color) + "," + Color.green(color) + "," + Color.blue(color) + "," + decimalFormat.format(alpha).replace(",", ".") + ")";
    }

    private static String getDeepColor(Context context) {
        int color = AttrColorUtil.getAttrColor(context, R.attr.couiColorPrimary);
        return valueOf(color);
    }

    private static String getLightColor(Context context) {
        int color = AttrColorUtil.getAttrColor(context, R.attr.couiColorPrimary);
        return valueOf(color);
    }
}
