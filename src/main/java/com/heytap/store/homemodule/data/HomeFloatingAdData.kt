package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * The answer to a floating or bottom ad request (advert 210007/210008/210009).
 */
@Keep
class HomeFloatingAdData {
    var code: Int = 0
    var data: Advert? = null

    /** One advert: its id and name, and the items it shows. */
    @Keep
    class Advert {
        var advertId: Long? = null
        var moduleCode: String = ""
        var details: MutableList<HomeItemDetail>? = null
    }
}
