package com.platform.usercenter.main.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.member.R;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.util.CommonExtProviderHelper;

import java.util.Map;

/**
 * 内部的一些共用参数信息
 */
@Route(path = "/CommonBusiness/CommonExtProvider",
        name = "获取公共参数信息")
public class CommonExtProvider implements ICommonExtProvider {

    /**
     * ARouter finds this provider by its route path and calls init with a context when it is first
     * fetched; the other methods delegate to the same helper singleton.
     */
    @Override
    public void init(Context contex) {
        CommonExtProviderHelper.INSTANCE.init(contex);
    }


    @Override
    public int getSplashIconId() {
        // Icon ids come from the com.heytap.member R class, not this module.
        return R.drawable.vip_ic_vip_splash_logo;
    }

    @Override
    public int getAppIconId() {
        return R.drawable.oplus_uc_launcher_icon;
    }

    @Override
    public String getAppName() {
        return UcCtaUtils.getAppName();
    }

    @Override
    public int getAppVersion() {
        // A constant; it changes only when edited here, not from package info.
        return 85304;
    }

    @Override
    public String getAppVersionName() {
        return String.valueOf(getAppVersion());
    }

    @Override
    public String getRegisterID() {
        return CommonExtProviderHelper.INSTANCE.getRegisterID();
    }

    @Override
    public String getWifiSsid() {
        return CommonExtProviderHelper.INSTANCE.getWifiSsid();
    }

    @Override
    public void upload(Map<String, String> attributs) {
        CommonExtProviderHelper.INSTANCE.upload(attributs);
    }

    @Override
    public String instantVerson() {
        return CommonExtProviderHelper.INSTANCE.instantVerson();
    }

    @Override
    public String getOpenId() {
        return CommonExtProviderHelper.INSTANCE.getOpenId();
    }

    public String getBuzRegion() {
        return CommonExtProviderHelper.INSTANCE.getBuzRegion();
    }

    @Override
    public void refreshWhiteList() {
        CommonExtProviderHelper.INSTANCE.refreshWhiteList();
    }

    public boolean getSwitchStatus(String type) {
        return CommonExtProviderHelper.INSTANCE.getSwitchStatus(type);
    }
}
