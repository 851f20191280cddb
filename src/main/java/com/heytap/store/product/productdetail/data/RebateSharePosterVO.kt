/*
 * Read-only poster settings: title visibility, tone, title text and two image lists.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

/**
 * Same fields as RebateSharePosterBean, but immutable and with every field defaulting to null,
 * including isShareTitle.
 */
@Keep
data class RebateSharePosterVO(
    //分享海报 标题是否展示
    val isShareTitle: Boolean? = null,
    //标题色调 0、浅色调 1、深色调，用户后台显示分享文案的色调
    val rebateTitleTone: String? = null,
    //标题，当tone为空的时候不显示
    val rebateShareTitle: String? = null,
    //海报背景图
    val rebateShareImage: List<String>? = null,
    //赠品海报背景图
    val rebateGiftShareImage: List<String>? = null
)
