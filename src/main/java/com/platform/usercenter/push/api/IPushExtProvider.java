package com.platform.usercenter.push.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

/**
 * Push parameters shared with other modules, found at route "/PushExt/pushExt_provider".
 */
public interface IPushExtProvider extends IProvider {

    String deleteMsgBoxData(Context context, JSONObject json);

    String insertMessage(Context context, JSONObject json);
}
