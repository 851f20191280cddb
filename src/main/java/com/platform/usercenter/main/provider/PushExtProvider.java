package com.platform.usercenter.main.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.push.api.IPushExtProvider;

import org.json.JSONObject;

/**
 * 内部的一些共用参数信息
 */
@Route(path = "/PushExt/pushExt_provider",
        name = "获取PUSH公共参数信息")
public class PushExtProvider implements IPushExtProvider {

    /**
     * All methods are no-ops: init ignores the context and both message calls return an empty
     * string.
     */
    @Override
    public void init(Context contex) {
    }

    @Override
    public String deleteMsgBoxData(Context context, JSONObject json) {
        return "";
    }

    @Override
    public String insertMessage(Context context, JSONObject json) {
        return "";
    }
}
