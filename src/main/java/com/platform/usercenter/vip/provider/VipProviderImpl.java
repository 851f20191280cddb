package com.platform.usercenter.vip.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.push.PushHelper;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.ui.cross.CrossUserFragment;
import com.platform.usercenter.credits.util.pay.PayTaskHelper;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.torlevex.usercenter.api.provider.IVipProvider;

import org.json.JSONObject;

import router.RouterCenter;

/**
 * The member app's services for the other modules: the cross-domain account check and its
 * dialog, push binding, the web page of a url, and payment started from a deep link.
 */
@Route(path = "/vip/provider")
public class VipProviderImpl implements IVipProvider {
    private static final String TAG = "VipProviderImpl";

    @Override
    public void init(Context context) {
    }

    /**
     * Shows the cross-domain dialog; the returned value turns true when the user leaves through
     * it in exit-account mode.
     */
    @Override
    public LiveData<Boolean> showCrossDomainUser(FragmentManager fm, boolean jumpToUc) {
        CrossUserFragment fragment = CrossUserFragment.newInstance(jumpToUc);
        fragment.show(fm, CrossUserFragment.TAG);
        return fragment.mResult;
    }

    @Override
    public LiveData<Boolean> isCrossDomainUserLiveData() {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        BackgroundExecutor.runOnWorkThread(() -> result.postValue(isCrossDomainUser()));
        return result;
    }

    /**
     * A signed-in account whose country is not the region this device runs in.
     */
    public boolean isCrossDomainUser() {
        PublicAccountEntity entity = CommonAccountHelper.getDbAccountEntity(McBaseApp.getContext());
        if (entity == null || !entity.isLogin || TextUtils.isEmpty(entity.country)) {
            return false;
        }
        String region = McDeviceInfoUtil.getCurRegion();
        return !TextUtils.isEmpty(region) && !entity.country.equalsIgnoreCase(region);
    }

    @Override
    public void bindPushId(Context context) {
        new PushHelper().initPush(context.getApplicationContext());
    }

    @Override
    public void unbindPushId() {
        McLogUtil.i(TAG, "unbindPushId");
    }

    @Override
    public void nativePay(Context context, JSONObject params) {
        PublicAccountEntity entity = CommonAccountHelper.syncGetAccountEntity(context);
        if (entity == null || TextUtils.isEmpty(entity.token)) {
            McLogUtil.w(TAG, "nativePay without a signed-in account");
            return;
        }
        PayTaskHelper.pay(context, entity.token, params,
                (success, data, error) -> McLogUtil.i(TAG, "nativePay " + success + " " + error), null);
    }

    @Override
    public boolean startVipFragment(Context context, String url) {
        IWebViewProvider provider = (IWebViewProvider) RouterCenter.getInstance()
                .build("/memberWebview/provider").navigation();
        return provider != null && provider.startVipFragment(context, url);
    }

    /** The web-view router (UcCommonInit) opens links this way; the extras it passes are empty. */
    @Override
    public boolean startUcVipFragment(Context context, String url, android.os.Bundle bundle) {
        return startVipFragment(context, url);
    }
}
