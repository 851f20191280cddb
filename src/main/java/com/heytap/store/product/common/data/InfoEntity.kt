/*
 * Serializable holder for one comment item's fields; every field is nullable and defaults to null,
 * so callers may fill any subset.
 */
package com.heytap.store.product.common.data

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class InfoEntity(
    var commentContent: String? = null,
    var commentType: String? = null,
    var star: Int? = null,
    var skuId: String? = null,
    var spuId: String? = null,
    var content: String? = null,
    var element: Boolean? = null
) : Serializable
