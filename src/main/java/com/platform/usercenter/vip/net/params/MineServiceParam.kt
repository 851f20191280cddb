package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * Request of the "mine" page service list, in LIGHT or DARK display mode.
 */
@Keep
class MineServiceParam(private val displayMode: String?) : BaseParam()
