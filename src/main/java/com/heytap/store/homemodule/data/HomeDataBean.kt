package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * One module (card) of a home page; modelCode picks its holder, details are its items.
 */
@Keep
class HomeDataBean {
    var modelCode: Int = 0
    var moduleCode: String = ""
    var id: Long = 0L
    var title: String = ""
    var details: MutableList<HomeItemDetail>? = null
    var headerInfo: HomeItemHeaderInfo? = null
    var styleInfo: HomeItemStyleInfo? = null
    var extensionObj: Any? = null
    var deviceData: DeviceRecycleBean.Data? = null
    var timeStamp: Long = System.currentTimeMillis()
}
