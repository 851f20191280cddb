/*
 * Server response holding a document string and its list of placeholder items; it is also cached
 * as JSON.
 */
package com.heytap.usercenter.cta.common.useragreement.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

@Keep
public class UserAgreementDto {

    public String document;
    public List<UserAgreementProtocolLinkItemVo> documentParam;
}
