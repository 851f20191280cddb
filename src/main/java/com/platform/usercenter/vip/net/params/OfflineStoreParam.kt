package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * Request of the offline stores near a place. VipHomeViewModel.getOfflineStoreData passes on what
 * the home's store observer gives it (card code, longitude, latitude, city code, region code), so
 * the fields are named after those values, in the order that method hands them in.
 */
@Keep
class OfflineStoreParam(
    private val displayMode: String?,
    private val regionCode: String?,
    private val cityCode: String?,
    private val longitude: String?,
    private val latitude: String?,
    private val cardCode: String?
) : BaseParam()
