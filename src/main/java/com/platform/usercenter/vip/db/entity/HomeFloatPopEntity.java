package com.platform.usercenter.vip.db.entity;

import com.google.gson.JsonObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.vip.net.entity.home.DynamicUIBusinessResult;

/**
 * Floating guide of a page: the float channel is handed whole (as JSON, with its styleType and
 * styleId) to the dynamic layout, the pop-up channel feeds the dynamic pop dialog. Either may be
 * absent.
 */
@Keep
public class HomeFloatPopEntity {
    private JsonObject floatChannel;
    private DynamicUIBusinessResult popUpChannel;

    public JsonObject getFloatChannel() {
        return floatChannel;
    }

    public DynamicUIBusinessResult getPopUpChannel() {
        return popUpChannel;
    }
}
