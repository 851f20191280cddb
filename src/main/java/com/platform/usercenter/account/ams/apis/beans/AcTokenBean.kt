package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep

/**
 * The token that a token refresh answers with (AcRefreshTokenResponse.v3TokenResp).
 */
@Keep
class AcTokenBean
