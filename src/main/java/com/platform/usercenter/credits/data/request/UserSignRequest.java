package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.BaseCreditRequest;
import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Body of route/sdk/sign. The repository sets the account token before it generates the sign.
 */
@Keep
public class UserSignRequest extends BaseCreditRequest {
    public String token;
}
