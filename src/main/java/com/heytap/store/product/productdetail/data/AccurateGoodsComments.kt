/*
 * Holds a comment summary: a nullable BigDecimal percentage, a count defaulting to 0, an optional
 * list of CommentDTO entries and a page string.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class AccurateGoodsComments(
    val beautyPercent: BigDecimal? = null,
    val totalCount: Long = 0,
    val goodsCommentsForms: List<CommentDTO>? = null,
    val commentDetailPage: String = ""
)
