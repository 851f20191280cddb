/*
 * A mutable holder whose fields all start as null, so each one may be absent.
 */
package com.heytap.store.base.core.data

/**
 * 挽留弹窗中的一条优惠活动：类型、标题、图片与说明。
 */
class ActivityInfo {
    var type: Int? = null
    var title: String? = null
    var url: String? = null
    var desc: String? = null
}
