package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * Codes and coordinates of a selected city, as an older version stored them next to the city
 * name (read back with Gson).
 */
@Keep
class ExtraParam {
    val adCode: String? = null
    val cityCode: String? = null
    val latitude: Double = 0.0
    val longitude: Double = 0.0
}
