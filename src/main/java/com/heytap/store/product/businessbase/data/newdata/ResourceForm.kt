/*
 * Describes a resource by type, preview image, url, link, timeleg and jsonUrl; every field is a
 * nullable var.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class ResourceForm(
    var type: String? = null,
    var previewImage: String? = null,
    var url: String? = null,
    var link: String? = null,

    var timeleg: Int? = null,
    var jsonUrl: String? = null,

)
