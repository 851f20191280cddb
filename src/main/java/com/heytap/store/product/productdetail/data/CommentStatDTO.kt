package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 *
 * 商详评价统计
 * {
"beautyPercent": “férmentum”,  精选评价是好评率，没有数据时默认100%
"totalCount": 407912648,  总评价数目
"uploadImgCount": 3453,  晒图晒单数
"reviewCommentsCount": -60553,  买家秀评论数量，无意义
"goodCommentCount": -10804444,    好评数量
"normalAndBadCommentCount": 93341224,  中差评数量
"goodsCommentTags": [
{
"total": 54,   数量
"tagCode": "eiusmod",   标签code
"tagContent": "Lorem ad ipsum"   标签内容
}
]
}
 *
 * */
@Keep
data class CommentStatDTO(
    val beautyPercent: BigDecimal = BigDecimal(100.0),
    val totalCount: Long = 0L,
    val uploadImgCount: Long = 0L,//晒图晒单数
    val reviewCommentsCount: Long = 0L,
    val goodCommentCount: Long = 0L,//好评数量
    val normalAndBadCommentCount: Long = 0L,
    var goodsCommentTags: List<TagDto>? = null,
)
