package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * Body of the data update request; content is the JSON of the data sent.
 */
@Keep
class UpdateRequestData {
    @JvmField
    var content: String? = null
}
