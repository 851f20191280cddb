package com.platform.usercenter.api.iprovider;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's self-upgrade check, served by the route /upgrade/provider.
 */
public interface IPublicUpgradeProvider extends IProvider {
    /** Where the upgrade comes from: the app market or the system's self-update service. */
    enum UpgradeType {
        MARKET,
        SAU
    }

    LiveData<Integer> checkUpgrade(AppCompatActivity activity, int type);

    boolean hasUpgrade(Context context);
}
