package com.heytap.store.platform.share.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 一次分享的内容。platform：1/3 微信好友，2 朋友圈，4 QQ，5 QQ 空间，8 复制链接，-9 海报；
 * imagePath 非空时按图片（海报）分享。
 */
@Keep
class ShareBean : Serializable {
    var url: String = ""
    var title: String = ""
    var desc: String = ""
    var imageUrl: String = ""
    var miniProgram: Boolean = false
    var miniProgramUrl: String = ""
    var userName: String = ""
    var headUrl: String = ""
    var platform: Int = 0
    var imagePath: String? = null
}
