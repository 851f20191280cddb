package com.platform.usercenter.vip.data.response;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.vip.data.entity.TabEntity;

import java.util.List;

/**
 * Tab list of the main page, as the server sends it.
 */
@Keep
public class GetTabResponse {
    private List<TabEntity> tabs;

    public List<TabEntity> getTabs() {
        return tabs;
    }
}
