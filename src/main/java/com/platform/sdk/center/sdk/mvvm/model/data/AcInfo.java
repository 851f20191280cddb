package com.platform.sdk.center.sdk.mvvm.model.data;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The account information that AcApiService.reqAccountInfo answers with.
 */
@Keep
public class AcInfo {
}
