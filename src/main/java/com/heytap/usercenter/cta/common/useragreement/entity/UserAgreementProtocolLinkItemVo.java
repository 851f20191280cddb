package com.heytap.usercenter.cta.common.useragreement.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * 协议内容占位符
 */
@Keep
public class UserAgreementProtocolLinkItemVo {

    /**
     * 协议默认占位符
     */
    public String key;

    /**
     * 协议默认占位符对应的协议名称
     */
    public String text;
}
