package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * The news module: its entries and a "more" link (moreIsLogin 1 when the link needs a signed-in
 * user).
 */
@Keep
class NewsTitleForm {
    var newsDetailss: MutableList<Detail>? = null
    var moreLink: String = ""
    var moreIsLogin: Int = 0

    /** One news entry: its text and link, and the module icon for light and dark mode. */
    @Keep
    class Detail {
        var id: Long? = null
        var title: String = ""
        var link: String = ""
        var lightUrl: String = ""
        var darkUrl: String = ""
    }
}
