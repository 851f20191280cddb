package com.heytap.usercenter.cta.common.log.bean;

/**
 * What the user did with the privacy consent: agreed to it or withdrew it.
 */
public enum CtaLogOperationType {
    AGREE,
    CANCEL
}
