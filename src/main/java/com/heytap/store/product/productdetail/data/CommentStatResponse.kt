/*
 * Wraps the review statistics reply: status code, message and optional statistics payload.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class CommentStatResponse(
    var code: Int = 0,
    var msg: String = "",
    var data: CommentStatDTO? = null,
)
