/*
 * Exposes small conversion helpers to dynamic-UI Lua scripts. The bridge annotations make the
 * class and its annotated methods callable from Lua, and @Keep keeps them from being stripped.
 */
package com.platform.usercenter.vip.utils.dynamicui;

import android.text.TextUtils;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

@Keep
@DynamicLuaBridge(className = "DyCustomUtil")
public class DyCustomUtil implements IDynamicLuaBridgeExecutor {
    @DynamicLuaMethod
    public long stringToLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        return Long.valueOf(str);
    }

    @DynamicLuaMethod
    public long subTime(long startTime, String endTimeStr) {
        long endTime;
        try {
            endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTimeStr).getTime();
            McLogUtil.e("endTime = " + endTime + " startTime = " + startTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return endTime - startTime;
    }

    @Keep
    public interface DelayCallback {
        void callback();
    }
}
