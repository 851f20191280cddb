/*
 * Holds one record of codes, names, status, sequence and three Long timestamps; every field is
 * nullable.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinkers from removing or renaming this class and its fields.
 */
@Keep
data class RSAData(
    val beginAt: Long?,
    val code: String?,
    val endAt: Long?,
    val id: String?,
    val isLimitImei: Int?,
    val md5Str: String?,
    val name: String?,
    val remark: String?,
    val seq: Int?,
    val status: Int?,
    val type: String?,
    val updatedAt: Long?
)
