/*
 * Describes one media resource; every field may be null when absent.
 */
package com.heytap.store.product.productlite.data

import androidx.annotation.Keep

@Keep
data class MediaResourceForm(
    val jsonUrl: String?,
    val link: String?,
    val previewImage: String?,
    val timeleg: Int?,
    val type: String?,
    val url: String?
)
