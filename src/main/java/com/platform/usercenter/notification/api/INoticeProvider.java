package com.platform.usercenter.notification.api;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Notice module service at route "/ucBusiness/notice": the device id that requests carry.
 */
public interface INoticeProvider extends IProvider {

    String deviceId();
}
