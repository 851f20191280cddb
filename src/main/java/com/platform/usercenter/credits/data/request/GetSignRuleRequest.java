package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.BaseCreditRequest;
import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Body of query/v2/sign-rule; sent without a token.
 */
@Keep
public class GetSignRuleRequest extends BaseCreditRequest {
}
