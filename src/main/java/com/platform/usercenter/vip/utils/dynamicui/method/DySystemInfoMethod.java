/*
 * Exposes device facts to dynamic-UI Lua scripts: the platform SDK level, a runtime-environment
 * flag, the device name and the usage duration. The simple queries return their values directly.
 * The two data methods instead reply by invoking a Lua callback through RapidLuaCaller, and the
 * usage one does its work on a background executor.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.os.Build;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaCaller;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.vip.utils.device.UsageDurationHelper;

import org.luaj.vm2.LuaFunction;

@DynamicLuaBridge(className = "DySystemInfoMethod")
public class DySystemInfoMethod implements IDynamicLuaBridgeExecutor {
    @DynamicLuaMethod
    public boolean isSdkVersion(int version) {
        // This is an exact match only; isSdkVersionBigger covers the at-least case and also
        // returns true when the levels are equal.
        return Build.VERSION.SDK_INT == version;
    }

    @DynamicLuaMethod
    public boolean isSdkVersionBigger(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    @DynamicLuaMethod
    public boolean isRed() {
        return McRuntimeEnvironment.isRed;
    }

    /**
     * 获取设备名称
     */
    @DynamicLuaMethod
    public void getDeviceName(LuaFunction successCallback) {
        String deviceName = McDeviceInfoUtil.getDeviceName(McBaseApp.getContext());
        // The device name is sent to the Lua callback on the calling thread.
        RapidLuaCaller.getInstance().call(successCallback, deviceName);
    }

    @DynamicLuaMethod
    public void getUsageDuration(LuaFunction successCallback) {
        // With no callback there is nobody to reply to, so the background lookup is skipped
        // entirely.
        if (successCallback == null) {
            return;
        }

        // The support check and duration lookup run off the calling thread, and the Lua callback
        // is invoked from whichever thread the duration helper reports on.
        AppExecutors.getInstance().networkIO().execute(() -> {
            boolean isSupport = UsageDurationHelper.isSupportUsageMain(McBaseApp.getContext());
            UsageDurationHelper.getUsageDuration(McBaseApp.getContext(), usageDuration -> {
                UsageDurationHelper.UsageBean bean = UsageDurationHelper.getUsageString(usageDuration);
                String usageStr = bean.usageStr;
                // This is the total in minutes as a string; for example, 2 hours 15 minutes gives
                // 2*60+15 = "135", and it is passed after the support flag and the display string.
                String totalTime = String.valueOf(bean.hours * 60 + bean.mins);
                RapidLuaCaller.getInstance().call(successCallback, isSupport, usageStr, totalTime);
            });
        });
    }
}
