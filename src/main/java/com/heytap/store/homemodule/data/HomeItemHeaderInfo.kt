package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * The title row above a home module: title or title picture, and a more link.
 */
@Keep
class HomeItemHeaderInfo {
    var title: String = ""
    var pic: String = ""
    var picTitle: String = ""
    var isShowPic: Boolean = false
    var colorTitle: String = ""
    var moreText: String = ""
    var moreLink: String = ""
    var titleStyle: Int = 0
    var pendantShow: Boolean = false
    var advertPendantInfo: AdvertPendantInfo? = null
    var styleFillet: Int = 0
    var picLink: String = ""
}
