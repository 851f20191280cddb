/*
 * Holds one property entry: an amount, a name, tips, an unread count and link data, plus a type
 * and a node id. When Room processes this class it skips type and nodeId because of @Ignore and
 * maps the other five fields, including linkInfo.
 */
package com.platform.usercenter.vip.db.entity;

import androidx.room.Ignore;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class UserInfoAppendPropertyInfoEntity {
    @Ignore
    private String type;
    /**
     * The amount and unreadCount are kept as strings, so any number formatting is left to whoever
     * sets them.
     */
    private String amount;
    @Ignore
    private String nodeId;
    private String propertyName;


    private String tips;
    private String unreadCount;
    private LinkDataAccount linkInfo;


    public String getAmount() {
        return amount;
    }

    public LinkDataAccount getLinkInfo() {
        return linkInfo;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getTips() {
        return tips;
    }

    public String getType() {
        return type;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLinkInfo(LinkDataAccount linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Unlike the other setters it returns this, so a new entity can be built and assigned in one
     * expression.
     */
    public UserInfoAppendPropertyInfoEntity setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
        return this;
    }
}
