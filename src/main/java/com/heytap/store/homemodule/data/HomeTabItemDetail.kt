/*
 * Holds one home tab detail entry; every field is nullable and defaults to an empty string, false
 * or -1.
 */
package com.heytap.store.homemodule.data

import androidx.annotation.Keep

@Keep
data class HomeTabItemDetail(
    var id: String? = "",
    var isLogin: Boolean? = false, // 是否是登录状态
    var link: String? = "",
    var mediaType: Int? = -1,
    var pic: String? = "",
    var subPic: String? = "",
    var picJson: String? = "",
    var secondTitle: String? = "",
    var switchValue: Boolean? = false,
    var title: String? = "",
)
