package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * What the floating and bottom ad layouts show: the first item of an advert, with the names its
 * reports carry.
 */
@Keep
class FloatingAdData {
    var id: Long = 0L
    var pic: String = ""
    var link: String = ""
    var text: String = ""
    var moduleName: String = ""
    var moduleCode: String = ""
    var adDetail: String = ""
    var isLogin: Boolean = false

    companion object {
        /**
         * @param isLogin    whether the link needs a signed-in user
         * @param moduleName the module name reported, e.g. the user group the ad is for
         */
        fun fromHomeFloatingData(advert: HomeFloatingAdData.Advert?, isLogin: Boolean, moduleName: String) = FloatingAdData().apply {
            this.isLogin = isLogin
            this.moduleName = moduleName
            if (advert == null) return@apply
            id = advert.advertId ?: 0L
            moduleCode = advert.moduleCode
            advert.details?.firstOrNull()?.let { item ->
                pic = item.pic
                link = item.link
                text = item.title
                adDetail = item.link
            }
        }

        /**
         * @param isLogin whether the link needs a signed-in user
         */
        fun fromIconDetails(detail: IconDetails?, isLogin: Boolean) = FloatingAdData().apply {
            this.isLogin = isLogin
            if (detail == null) return@apply
            id = detail.id
            pic = detail.pic
            link = detail.link
            text = detail.title
            adDetail = detail.link
        }
    }
}
