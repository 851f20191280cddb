package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * Request that changes the push category switches; the state is the serialised switch list.
 */
@Keep
class PushSwitchParam(userToken: String, private val pushCategorySwitchState: String?) : BaseParam() {

    init {
        setUserToken(userToken)
        generateSign()
    }
}
