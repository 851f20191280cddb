/*
 * Holds one identity entry, made of a type plus an icon, a name and link data, with getters and
 * setters only. When Room processes this class, the @Ignore marks make it skip the icon, name and
 * link, so identityType is the only field it maps.
 */
package com.platform.usercenter.vip.db.entity;

import androidx.room.Ignore;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class UserInfoAppendIdentityInfoEntity {

    private String identityType;
    @Ignore
    private String identityIcon;

    @Ignore
    private String identityName;

    /**
     * The link data is set only through setIdentityLinkInfo.
     */
    @Ignore
    private LinkDataAccount identityLinkInfo;


    public String getIdentityIcon() {
        return identityIcon;
    }

    public LinkDataAccount getIdentityLinkInfo() {
        return identityLinkInfo;
    }

    public String getIdentityName() {
        return identityName;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityIcon(String identityIcon) {
        this.identityIcon = identityIcon;
    }

    public void setIdentityLinkInfo(LinkDataAccount identityLinkInfo) {
        this.identityLinkInfo = identityLinkInfo;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }
}
