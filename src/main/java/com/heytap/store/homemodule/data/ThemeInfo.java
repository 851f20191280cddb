package com.heytap.store.homemodule.data;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The home page's skin: page background and text colours, the pull-to-refresh background and the
 * top tab colours. Made from the theme module (advert 210002), whose first module's style and
 * header carry the colours.
 */
@Keep
public class ThemeInfo {
    private String pageBgColor = "";
    private String pageTextColor = "";
    private String refreshBgUrl = "";
    private String refreshBgColor = "";
    private String tabIndicatorColor = "";

    public static ThemeInfo fromHomeResponseData(@Nullable HomeResponseData data) {
        ThemeInfo info = new ThemeInfo();
        List<HomeDataBean> list = data == null ? null : data.getData();
        if (list == null || list.isEmpty() || list.get(0) == null) return info;
        HomeDataBean module = list.get(0);
        HomeItemStyleInfo style = module.getStyleInfo();
        if (style != null) {
            info.pageBgColor = nonNull(style.getBackgroundColor());
            info.refreshBgColor = nonNull(style.getBackgroundColor());
            info.refreshBgUrl = nonNull(style.getBackgroundPic());
        }
        HomeItemHeaderInfo header = module.getHeaderInfo();
        if (header != null) {
            info.pageTextColor = nonNull(header.getColorTitle());
            info.tabIndicatorColor = nonNull(header.getColorTitle());
        }
        return info;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public String getPageBgColor() {
        return pageBgColor;
    }

    public void setPageBgColor(String pageBgColor) {
        this.pageBgColor = pageBgColor;
    }

    public String getPageTextColor() {
        return pageTextColor;
    }

    public void setPageTextColor(String pageTextColor) {
        this.pageTextColor = pageTextColor;
    }

    public String getRefreshBgUrl() {
        return refreshBgUrl;
    }

    public void setRefreshBgUrl(String refreshBgUrl) {
        this.refreshBgUrl = refreshBgUrl;
    }

    public String getRefreshBgColor() {
        return refreshBgColor;
    }

    public void setRefreshBgColor(String refreshBgColor) {
        this.refreshBgColor = refreshBgColor;
    }

    /** True when the theme gives a refresh background picture or colour. */
    public boolean hasRefreshBgTheme() {
        return !TextUtils.isEmpty(refreshBgUrl) || !TextUtils.isEmpty(refreshBgColor);
    }

    /** Light (white) top-bar icons in dark mode, or over a dark theme background. */
    public boolean useLightIcon(boolean isDarkMode) {
        if (isDarkMode) return true;
        if (TextUtils.isEmpty(pageBgColor)) return false;
        try {
            int c = Color.parseColor(pageBgColor);
            double luminance = (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255;
            return luminance < 0.5;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Text and indicator colours for the root tabs, or null for the normal style. */
    @Nullable
    public String[] getTabColorArray(boolean isDarkMode) {
        if (isDarkMode || TextUtils.isEmpty(pageTextColor)) return null;
        return new String[]{pageTextColor, TextUtils.isEmpty(tabIndicatorColor) ? pageTextColor : tabIndicatorColor};
    }
}
