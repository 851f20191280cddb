package com.platform.usercenter.credits;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * CTA (privacy consent) status and dialog supplied by the host.
 */
@Keep
public interface UcCreditCtaDispatcher {

    int getCtaStatus(Context context);

    LiveData<Integer> showCtaView(FragmentActivity activity);
}
