package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.BaseCreditRequest;
import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Body of the whitelist config call on the green host; sent as built, without a sign.
 */
@Keep
public class GetWhitelistRequest extends BaseCreditRequest {
}
