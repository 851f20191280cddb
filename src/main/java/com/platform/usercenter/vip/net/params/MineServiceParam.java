package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Request of the "mine" page service list, in LIGHT or DARK display mode.
 */
@Keep
public class MineServiceParam extends BaseParam {
    public String displayMode;

    public MineServiceParam(String displayMode) {
        this.displayMode = displayMode;
    }
}
