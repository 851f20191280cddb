/*
 * Request parameters carrying a card code and a client display mode; setting the user token also
 * regenerates the sign.
 */
package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

@Keep
class MemberInfoParam(var cardCode: String, var clientDisplayMode: String) : BaseParam() {

    override fun setUserToken(userToken: String) {
        super.setUserToken(userToken)
        // 这个必须放到setUserToken的后面
        generateSign()
    }
}
