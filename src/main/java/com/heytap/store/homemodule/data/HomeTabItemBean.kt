package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * One top tab of the home root page. contentType 0 opens a sub page, 1 a web page, anything else the recommend page; tabType 1 to 4 show pictures (2 and 4 with a selected picture) instead of text.
 */
@Keep
class HomeTabItemBean {
    var tabType: Int = 0
    var name: String? = ""
    var link: String? = ""
    var themeCode: String? = ""
    var contentType: Int? = null
    var imageUrls: List<String> = ArrayList()

    companion object {
        private const val CONTENT_TYPE_MAIN = -1

        /** The recommend (main) tab, shown alone when no tabs are requested. */
        fun createMainItemTab() = HomeTabItemBean().apply {
            name = "推荐"
            contentType = CONTENT_TYPE_MAIN
        }
    }
}
