/*
 * Holds one video's original URL, three quality-level URLs, a cover image URL and a length, all
 * nullable.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class VideoInfoDTO(
    var originalUrl: String? = null,
    var videoSDUrl: String? = null,//标清
    var videoHDUrl: String? = null,//高清
    var videoFHDUrl: String? = null,//全高清
    var videoImageUrl: String? = null,
    var length: Long? = null
)
