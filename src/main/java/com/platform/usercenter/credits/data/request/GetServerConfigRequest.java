package com.platform.usercenter.credits.data.request;

import com.platform.usercenter.credits.data.base.BaseCreditRequest;
import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Body of api/vop/config/pull: asks for the config group named by the caller, for example
 * CreditConstant.CONFIG_URL_GROUP.
 */
@Keep
public class GetServerConfigRequest extends BaseCreditRequest {
    public String group;

    public GetServerConfigRequest(String group) {
        this.group = group;
    }
}
