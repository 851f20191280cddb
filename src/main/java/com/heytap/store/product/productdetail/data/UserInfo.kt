/*
 * Holds a user's name, avatar URL, VIP flag and grade code; every field is optional and null by
 * default.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class UserInfo(
    var userName: String? = null,
    var avatarUrl: String? = null,
    var heytapVip: Boolean? = null,
    var gradeCode: String? = null
)
