package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * Extra content of a special card (live, flash sale or one-and-a-half card); times are epoch milliseconds.
 */
@Keep
class CardSpecialInfo {
    var status: Int = 0
    var startAt: Long = 0L
    var endAt: Long = 0L
    var curAt: Long = 0L
    var cardSpecialDetails: MutableList<CardSpecialDetail>? = null
}
