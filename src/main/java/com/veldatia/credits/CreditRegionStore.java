package com.veldatia.credits;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.tools.storage.SPreferenceCommonHelper;

/**
 * Keeps the last region the user confirmed for the credit market, under the key that
 * CreditMarketDialogObserver reads.
 */
public final class CreditRegionStore {

    private CreditRegionStore() {
    }

    public static void saveRegion(String region) {
        SPreferenceCommonHelper.setString(BaseApp.mContext, "key_last_selected_region", region);
    }
}
