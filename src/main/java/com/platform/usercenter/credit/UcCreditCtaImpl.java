/*
 * Implements the credit CTA dispatcher by looking up a CTA provider through the router on each
 * call and delegating status reads and CTA display to it.
 */
package com.platform.usercenter.credit;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.credits.UcCreditCtaDispatcher;
import com.platform.usercenter.mctools.log.McLogUtil;

import router.RouterCenter;

public class UcCreditCtaImpl implements UcCreditCtaDispatcher {

    private static final String TAG = "UcCreditCtaImpl";

    private static IPublicCtaProvider getCtaProvider() {
        IPublicCtaProvider provider = null;
        try {
            // A lookup exception is logged, and the method returns null instead of rethrowing.
            provider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return provider;
    }

    @Override
    public int getCtaStatus(Context context) {
        return getCtaProvider().getCtaStatus();
    }

    @Override
    public LiveData<Integer> showCtaView(FragmentActivity activity) {
        // The activity is cast to AppCompatActivity, so callers must pass one; both flags are
        // fixed values.
        return getCtaProvider().showCtaView((AppCompatActivity) activity, true, false);
    }
}
