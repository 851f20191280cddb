package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Page request of the home cards, in LIGHT or DARK display mode.
 */
@Keep
public class HomeServiceParam extends BaseParam {
    public int pageNo;
    public int pageSize;
    public String displayMode;

    public HomeServiceParam(int pageNo, int pageSize, String displayMode) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.displayMode = displayMode;
    }
}
