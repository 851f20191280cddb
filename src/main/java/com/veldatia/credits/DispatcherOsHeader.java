/*
 * IOsHeader that answers each header question by delegating to the UcCreditDispatcherManager
 * singleton, so request headers carry values from the external dispatcher. Every call goes to the
 * singleton again, so values are read at request time. CreditOsHeader uses this class only while a
 * dispatcher is set.
 */
package com.veldatia.credits;

import android.content.Context;

import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.mcnetwork.header.IOsHeader;

/**
 * 外部额外信息分发器
 * 发起网络请求，添加信息到自定义的header
 */
public class DispatcherOsHeader implements IOsHeader {

    @Override
    public String getBusinessSystem(Context context) {
        return UcCreditDispatcherManager.getInstance().getBusinessSystem(context);
    }

    @Override
    public String getDeviceType(Context context) {
        return UcCreditDispatcherManager.getInstance().getDeviceType(context);
    }

    @Override
    public String getHostRegion(Context context) {
        // Unlike the other methods, this ignores the context and calls the manager's no-argument
        // overload.
        return UcCreditDispatcherManager.getInstance().getHostRegion();
    }

    @Override
    public String getSettingRegion(Context context) {
        return UcCreditDispatcherManager.getInstance().getSettingRegion(context);
    }

    @Override
    public boolean isExp(Context context) {
        return UcCreditDispatcherManager.getInstance().isExp(context);
    }

    @Override
    public boolean isExternalDevice(Context context) {
        return UcCreditDispatcherManager.getInstance().isExternalDevice(context);
    }
}
