package com.torlevex.usercenter.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * Shared app facts and the trace upload, served by the route /CommonBusiness/CommonExtProvider.
 */
public interface ICommonExtProvider extends IProvider {
    int getSplashIconId();

    int getAppIconId();

    String getAppName();

    int getAppVersion();

    String getAppVersionName();

    String getRegisterID();

    String getWifiSsid();

    void upload(Map<String, String> attributs);

    String instantVerson();

    String getOpenId();

    void refreshWhiteList();
}
