/*
 * Background and per-line counts of a module; the counts are nullable, so an unset value is null
 * rather than a default number.
 */
package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * Background and grid settings of a home module.
 */
@Keep
class HomeItemStyleInfo {
    var backgroundColor: String = ""
    var backgroundPic: String = ""
    var fieldNumPerLine: Int? = null
    var fieldShowLine: Int? = null
    var informationStyle: Int? = null
    var cardType: Int? = null
    var goodsShowLine: Int? = null
    var mediaPicShowLine: Int? = null
}
