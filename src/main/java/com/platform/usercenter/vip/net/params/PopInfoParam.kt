package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * Request of the floating pop of a page, signed for the given account token.
 */
@Keep
class PopInfoParam(userToken: String?) : BaseParam(userToken)
