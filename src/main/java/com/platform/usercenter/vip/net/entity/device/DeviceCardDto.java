/*
 * Holds card fields that are all private with no setters, so they can only be filled reflectively,
 * such as by a JSON parser.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class DeviceCardDto {
    private String claimType;
    /**
     * Unlike the string fields, id and pos have no getters.
     */
    private float id;
    private String point;
    private float pos;
    private String title;
    private String type;

    public String getClaimType() {
        return claimType;
    }

    public String getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
