package com.platform.usercenter.credits.data.response;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Data of a credit response that callers pass on whole (as LiveData or JSON); no field is read
 * in the app.
 */
@Keep
public class UserSignData {
}
