package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * Page request of the home cards, in LIGHT or DARK display mode.
 */
@Keep
class HomeServiceParam(
    @JvmField val pageNo: Int,
    private val pageSize: Int,
    private val displayMode: String?
) : BaseParam()
