/*
 * Describes one tab: its id, name, red-dot id, page type, link, and day and night icons for the
 * selected and unselected states. The getters resolve icons through fallbacks, so a night icon
 * falls back to the day icon and a selected icon falls back to the unselected one.
 */
package com.platform.usercenter.vip.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.datastructure.StringUtil;

@Keep
public class TabEntity {
    public String tabId;
    public String tabName;
    public String redDotId;
    public String pageType;
    public String imgSelected;
    public String imgUnSelected;
    /**
     * 夜间模式下的选中和未选中图标
     * */
    public String imgSelectedNight;
    public String imgUnSelectedNight;
    public String link;

    /**
     * When StringUtil.isEmpty reports imgSelected empty, this returns imgUnSelected as it is,
     * which may itself be null or empty.
     */
    public String getImgSelected() {
        if (!StringUtil.isEmpty(imgSelected)) {
            return imgSelected;
        }
        return imgUnSelected;
    }

    /**
     * Falls back in three steps: the night selected icon, then getImgSelected (which already falls
     * back to imgUnSelected), then an empty string; with only imgUnSelected = "a" set, this
     * returns "a".
     */
    public String getImgSelectedNight() {
        if (!StringUtil.isEmpty(imgSelectedNight)) {
            return imgSelectedNight;
        } else if (!StringUtil.isEmpty(getImgSelected())) {
            return getImgSelected();
        } else {
            return "";
        }
    }

    /**
     * Mirrors getImgSelectedNight but goes straight to the day unselected icon; it returns an
     * empty string rather than null when neither icon is set.
     */
    public String getImgUnSelectedNight() {
        if (!StringUtil.isEmpty(imgUnSelectedNight)) {
            return imgUnSelectedNight;
        } else if (!StringUtil.isEmpty(getImgUnSelected())) {
            return getImgUnSelected();
        } else {
            return "";
        }
    }

    public String getImgUnSelected() {
        return imgUnSelected;
    }

    public String getTabId() {
        // Maps null to an empty string so callers can compare ids without a null check; an empty
        // id is returned unchanged.
        return tabId == null ? "" : tabId;
    }
}
