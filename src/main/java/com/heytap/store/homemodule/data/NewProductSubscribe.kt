/*
 * Plain reservation data for a new product card; every field is mutable and starts at zero or an
 * empty string, except skuId, which starts at null.
 */
package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * The reservation part of a new product card.
 */
@Keep
class NewProductSubscribe {
    /**
     * The default 0 equals SubscribeBean.STATE_UNBOOKED.
     */
    var isBooked: Int = 0
    var skuId: Long? = null
    var bookNum: Int = 0
    var skipLink: String = ""
    var btnText: String = ""
    var btnColor: String = ""
    var bookedText: String = ""
    var bookedBtnText: String = ""
    var goodsSpuId: String = ""
    var firstCategory: String = ""
    var secondCategory: String = ""
    var cardGravity: Int = 0
    var advanceColor: String = ""
}
