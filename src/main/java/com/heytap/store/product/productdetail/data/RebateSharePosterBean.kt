package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

/**
 * @Description:
 * 商卡分享接口返回
 */
@Keep
class RebateSharePosterBean {
    //分享海报 标题是否展示
    var isShareTitle: Boolean = false

    //标题色调 0、浅色调 1、深色调，用户后台显示分享文案的色调
    var rebateTitleTone: String? = null

    //标题，当tone为空的时候不显示
    var rebateShareTitle: String? = null

    //海报背景图
    var rebateShareImage: MutableList<String>? = null

    //赠品海报背景图
    var rebateGiftShareImage: MutableList<String>? = null
}
