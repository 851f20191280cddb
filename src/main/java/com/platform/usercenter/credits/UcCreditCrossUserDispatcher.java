package com.platform.usercenter.credits;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Cross-domain user check and prompt supplied by the host.
 */
@Keep
public interface UcCreditCrossUserDispatcher {

    boolean isCrossDomainUser();

    LiveData<Boolean> showCrossDomainUser(FragmentActivity activity, boolean fromDeeplink);
}
