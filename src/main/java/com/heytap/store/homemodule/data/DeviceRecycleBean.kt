package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * The trade-in card's answer: the user's device and what it is worth.
 */
@Keep
class DeviceRecycleBean {
    var data: Data? = null

    /** The device: its name and logo, the trade-in price and subsidy, and the two links. */
    @Keep
    class Data {
        var productName: String = ""
        var productLogo: String = ""
        var recyclePrice: Double = 0.0
        var discountMoney: Double = 0.0
        var recycleLink: String = ""
        var productLink: String = ""
    }
}
