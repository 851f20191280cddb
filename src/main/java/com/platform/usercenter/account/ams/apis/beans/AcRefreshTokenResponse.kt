/*
 * Holds one nullable AcTokenBean, which stays null when no token is returned.
 */
package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep

@Keep
data class AcRefreshTokenResponse(val v3TokenResp: AcTokenBean?)
