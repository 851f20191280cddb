/*
 * Provider interface for VIP features: cross-domain-user state, push id binding, native payment
 * and opening VIP fragments.
 */
package com.torlevex.usercenter.api.provider;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

public interface IVipProvider extends IProvider {
    /**
     * Returns LiveData rather than a plain boolean, so callers observe the outcome.
     */
    LiveData<Boolean> showCrossDomainUser(FragmentManager fm, boolean jumpToUc);
    LiveData<Boolean> isCrossDomainUserLiveData();
    boolean isCrossDomainUser();
    void bindPushId(Context context);
    void unbindPushId();
    void nativePay(Context context, JSONObject params);

    @Deprecated
    boolean startVipFragment(Context context, String url);

    /**
     * Default returns an empty string, so implementations need not override it.
     */
    default String wifiSsid(){
        return "";
    }

    /**
     * Default returns false and starts nothing unless an implementation overrides it.
     */
    default boolean startUcVipFragment(Context ctx, String vipCode, Bundle bundle){
        return false;
    }
}
