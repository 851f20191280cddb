/*
 * Lists the kinds of privacy document that can be requested. Each constant's type string equals
 * its own name, so name() and type give the same value.
 */
package com.heytap.usercenter.cta.common.useragreement;

/**
 * 协议类型
 */
public enum PrivacyDocumentType {

    // 个人信息保护政策
    PERSONAL_PROTECTION("PERSONAL_PROTECTION"),
    // 使用完整功能须知
    USE_FULL_FUNCTIONALITY("USE_FULL_FUNCTIONALITY"),
    // 撤销个人信息授权须知
    WITHDRAW_PERSONAL_INFORMATION("WITHDRAW_PERSONAL_INFORMATION"),
    // 使用基本功能+撤销个人信息授权须知
    BASIC_FUNCTION_AND_WITHDRAW_PERSONAL_INFORMATION("BASIC_FUNCTION_AND_WITHDRAW_PERSONAL_INFORMATION");

    public String type;

    PrivacyDocumentType(String type) {
        this.type = type;
    }
}
