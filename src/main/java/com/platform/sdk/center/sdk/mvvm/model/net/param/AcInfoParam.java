package com.platform.sdk.center.sdk.mvvm.model.net.param;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The body of AcApiService.reqAccountInfo.
 */
@Keep
public class AcInfoParam {
}
