/*
 * Answers the notice module's device-id query through UCDeviceInfoUtil, using the context stored
 * by init.
 */
package com.platform.usercenter.notification;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.notification.api.INoticeProvider;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;

/**
 * Supplies the device id of the request headers (SecurityApkBizHeader.userDeviceID).
 */
@Route(path = "/ucBusiness/notice")
public class NoticeProvider implements INoticeProvider {
    private Context mContext;

    @Override
    public void init(Context context) {
        // Keeps the application context so the provider does not hold an activity; init must run
        // before deviceId.
        mContext = context.getApplicationContext();
    }

    @Override
    public String deviceId() {
        return UCDeviceInfoUtil.getDeviceId(mContext);
    }
}
