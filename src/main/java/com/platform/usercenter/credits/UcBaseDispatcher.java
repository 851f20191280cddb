package com.platform.usercenter.credits;

import android.content.Context;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Basic information from the host: the region whose credit host the SDK talks to.
 */
@Keep
public interface UcBaseDispatcher {

    String getHostRegion(Context context);
}
