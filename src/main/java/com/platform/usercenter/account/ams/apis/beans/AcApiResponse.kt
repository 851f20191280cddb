/*
 * Wraps an API result: isSuccess compares code with ResponseEnum.SUCCESS.code, and toString
 * renders the whole object as JSON through AcJsonUtils.
 */
package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep

import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.common.util.AcJsonUtils

@Keep
data class AcApiResponse<T>(val code: Int, val msg: String? = null, val data: T? = null) {
    fun isSuccess(): Boolean = code == ResponseEnum.SUCCESS.code
    override fun toString(): String = AcJsonUtils.toJson(this)
}
