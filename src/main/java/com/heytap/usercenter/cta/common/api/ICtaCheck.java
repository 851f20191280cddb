/*
 * Empty interface that declares no methods or constants.
 */
package com.heytap.usercenter.cta.common.api;

public interface ICtaCheck {
}
