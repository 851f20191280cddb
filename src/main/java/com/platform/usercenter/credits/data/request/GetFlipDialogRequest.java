package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.BaseCreditRequest;
import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Body of query/flip-windows. The repository sets the account token before it generates the sign.
 */
@Keep
public class GetFlipDialogRequest extends BaseCreditRequest {
    public String token;
}
