/*
 * Holds an identity type string and a LinkDataAccount link behind plain getters and setters.
 * Neither field has a default or any validation, so both stay null until they are set.
 */
package com.platform.usercenter.vip.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class VipInfo {

    /**
     * 身份类型
     */
    private String identityType;


    private LinkDataAccount linkInfo;

    public String getIdentityType() {
        return identityType;
    }

    public LinkDataAccount getLinkInfo() {
        return linkInfo;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setLinkInfo(LinkDataAccount linkInfo) {
        this.linkInfo = linkInfo;
    }
}
