package com.platform.usercenter.credits;

import android.content.Context;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Instant (quick app) service supplied by the host.
 */
@Keep
public interface UcCreditInstantDispatcher {

    String getVersion(Context context);

    void startInstant(Context context, String params, String logInfo);
}
