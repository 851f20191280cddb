package com.heytap.store.platform.share.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 自定义海报的一页：分享人 name 与其说明 nameContent、海报图 url、文案 content（颜色 color）、二维码 qr。
 */
@Keep
class CustomizePoster : Serializable {
    var name: String? = null
    var nameContent: String? = null
    var url: String? = null
    var content: String? = null
    var color: String? = null
    var qr: String? = null
}
