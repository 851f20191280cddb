/*
 * Pairs a goods comment with its comment statistics; both are mutable and nullable.
 */
package com.heytap.store.product.productdetail.data.bean

import com.heytap.store.product.productdetail.data.AccurateGoodsComments
import com.heytap.store.product.productdetail.data.CommentStatDTO

data class EvaluationBean(
    var comment: AccurateGoodsComments?,
    var tags: CommentStatDTO?
)
