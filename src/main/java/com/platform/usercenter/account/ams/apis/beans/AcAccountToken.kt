/*
 * Holds an account access token with its device id and ssoid, plus optional brand, country and
 * idc.
 */
package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep

@Keep
data class AcAccountToken(
    /**
     * 访问凭证
     */
    val accessToken:String,
    /**
     * 设备 id
     */
    val deviceId: String,
    /**
     * 账号服务号
     */
    val ssoid: String,
    val brand: String?,
    val country: String?,
    val idc: String?
)
