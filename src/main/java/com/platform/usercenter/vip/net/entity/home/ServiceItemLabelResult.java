/*
 * Badge label for a service item, giving its color, its type (icon or text) and its content. Each
 * setter returns this, so a label can be built in one chained expression, such as new
 * ServiceItemLabelResult().setLableType(t).setLableWord(w).
 */
package com.platform.usercenter.vip.net.entity.home;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class ServiceItemLabelResult {
    /**
     * 角标颜色
     */
    private String lableColor;
    /**
     * 角标类型：icon/text
     */
    private String lableType;
    /**
     * 角标内容
     */
    private String lableWord;

    public String getLableColor() {
        return lableColor;
    }

    public String getLableType() {
        return lableType;
    }

    public String getLableWord() {
        return lableWord;
    }

    /**
     * Returns this same instance, not a copy, so chained calls all change one object.
     */
    public ServiceItemLabelResult setLableColor(String lableColor) {
        this.lableColor = lableColor;
        return this;
    }

    public ServiceItemLabelResult setLableType(String lableType) {
        this.lableType = lableType;
        return this;
    }

    public ServiceItemLabelResult setLableWord(String lableWord) {
        this.lableWord = lableWord;
        return this;
    }
}
