/*
 * Serves the credit module's CTA dispatcher by looking up a provider through ARouter at the path
 * "/cta/provider" on every call and delegating both the status query and the CTA view to it.
 */
package com.platform.usercenter.main.credit;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.credits.UcCreditCtaDispatcher;
import com.platform.usercenter.tools.log.UCLogUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public class UcCreditCtaImpl implements UcCreditCtaDispatcher {

    private static final String TAG = "UcCreditCtaImpl";


    private static IPublicCtaProvider getCtaProvider() {
        try {
            // No caching: a fresh navigation runs on each call; any exception is logged and null
            // is returned.
            return (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        } catch (Exception e) {
            UCLogUtil.e(TAG, e);
            return null;
        }
    }

    @Override
    public int getCtaStatus(Context context) {
        return getCtaProvider().getCtaStatus();
    }

    @Override
    public LiveData<Integer> showCtaView(FragmentActivity activity) {
        // The activity is cast to AppCompatActivity, so callers must pass one, or the cast throws
        // ClassCastException.
        return getCtaProvider().showCtaView((AppCompatActivity) activity);
    }
}
