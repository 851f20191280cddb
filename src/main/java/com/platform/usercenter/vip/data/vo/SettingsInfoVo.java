/*
 * Plain holder for one settings list entry: its names, type, link account, url, background type,
 * arrow flag and style, each read and written through getters and setters. It is marked with the
 * androidx Keep annotation so code shrinking does not remove it.
 */
package com.platform.usercenter.vip.data.vo;

import androidx.annotation.Keep;

import com.platform.usercenter.proxy.entity.LinkDataAccount;

/**
 * @Desc : 设置列表
 */
@Keep
public class SettingsInfoVo {

    private String settingName;
    /**
     * 设置类型
     */
    private String settingType;

    private String settingSubName;

    /**
     * Although named linkInfo, it holds a LinkDataAccount object rather than a string.
     */
    private LinkDataAccount linkInfo;

    /**
     * Public and also exposed through getUrl and setUrl, so it can be read or set either way.
     */
    public String url;

    /**
     * 背景样式
     */
    private int uiBgType;

    /**
     * 是否显示箭头
     */
    private boolean displayArrow;

    /**
     * Starts at 1 when nothing sets it, unlike uiBgType, which starts at 0, and displayArrow,
     * which starts false.
     */
    private int settingStyle = 1;

    public LinkDataAccount getLinkInfo() {
        return linkInfo;
    }

    public String getSettingName() {
        return settingName;
    }

    public int getSettingStyle() {
        return settingStyle;
    }

    public String getSettingSubName() {
        return settingSubName;
    }

    public String getSettingType() {
        return settingType;
    }

    public int getUiBgType() {
        return uiBgType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDisplayArrow() {
        return displayArrow;
    }

    public void setDisplayArrow(boolean displayArrow) {
        this.displayArrow = displayArrow;
    }

    public void setLinkInfo(LinkDataAccount linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public void setSettingStyle(int settingStyle) {
        this.settingStyle = settingStyle;
    }

    public void setSettingSubName(String settingSubName) {
        this.settingSubName = settingSubName;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public void setUiBgType(int uiBgType) {
        this.uiBgType = uiBgType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
