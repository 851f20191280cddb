/*
 * A plain bean with three string values, read back from JSON by ThemeUtil.getCachedHomeTheme;
 * iconStyle starts as "0" until it is set.
 */
package com.heytap.store.util;

/**
 * 商城 SDK 首页顶部栏的主题：背景色、背景图、图标颜色（0 跟随系统，1 黑色，2 白色）。
 */
public class ThemeInfo {
    private String topBarColor;
    private String topBarImgUrl;
    private String iconStyle = "0";

    public String getTopBarColor() {
        return topBarColor;
    }

    public void setTopBarColor(String topBarColor) {
        this.topBarColor = topBarColor;
    }

    public String getTopBarImgUrl() {
        return topBarImgUrl;
    }

    public void setTopBarImgUrl(String topBarImgUrl) {
        this.topBarImgUrl = topBarImgUrl;
    }

    public String getIconStyle() {
        return iconStyle;
    }

    public void setIconStyle(String iconStyle) {
        this.iconStyle = iconStyle;
    }

    /** 运营配置了顶部栏背景（颜色或图片） */
    public boolean isCustomizedTopBarBackground() {
        // Each value counts only when it is non-null and non-empty; an empty color with an image
        // URL still returns true.
        return (topBarColor != null && !topBarColor.isEmpty()) || (topBarImgUrl != null && !topBarImgUrl.isEmpty());
    }
}
