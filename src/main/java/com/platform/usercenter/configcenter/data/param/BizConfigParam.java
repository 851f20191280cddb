/*
 * Request body for the UCCommonApi calls, with a default configKey.
 */
package com.platform.usercenter.configcenter.data.param;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class BizConfigParam extends BaseParam {
    public String configKey = "client.common";

    public BizConfigParam() {
        // The sign from BaseParam's initializer predates configKey, so it is rebuilt here to
        // include it.
        generateSign();
    }
}
