package com.platform.usercenter.vip.net.entity.mine;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * One push category of the message settings: its key, whether it is switched on, the texts shown
 * for it and how the switch is displayed.
 */
@Keep
public class MineNotificationEntity {
    private String category;
    private Boolean switchStatus;
    private String title;
    private String desc;
    private int displayType;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(Boolean switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
