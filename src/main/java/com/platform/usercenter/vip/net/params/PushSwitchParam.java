package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Request that changes the push category switches; the state is the serialised switch list.
 */
@Keep
public class PushSwitchParam extends BaseParam {
    public String pushCategorySwitchState;

    public PushSwitchParam(String userToken, String pushCategorySwitchState) {
        this.pushCategorySwitchState = pushCategorySwitchState;
        setUserToken(userToken);
        generateSign();
    }
}
