package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep
import com.platform.usercenter.mcbasic.annotation.NoSign
import com.platform.usercenter.mctools.algorithm.MD5Util
import com.platform.usercenter.mctools.algorithm.McSignHelper

/**
 * Common body of the member-service requests: the account token, a millisecond timestamp and the
 * sign over every field not marked NoSign. Set the token and the other fields first, then call
 * generateSign.
 */
@Keep
open class BaseParam() {
    private var userToken: String? = null
    private var timestamp: Long = System.currentTimeMillis()
    @NoSign
    private var sign: String? = null

    /**
     * A request that carries only the account token, signed at once.
     */
    constructor(userToken: String?) : this() {
        this.userToken = userToken
        generateSign()
    }

    open fun setUserToken(userToken: String) {
        this.userToken = userToken
    }

    fun generateSign() {
        sign = MD5Util.md5Hex(McSignHelper.signWithAnnotation(this))
    }
}
