package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * 首页 TAB
 */
@Keep
data class HomeTabData(
    var componentCode: Int?,
    var details: List<HomeTabItemDetail>?,
    var id: String?,
    var modelCode: Int?,
    var moduleCode: String?,
)
