/*
 * Carries optional names, detail entries and copywriting text, each null by default.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
class VipServiceForm(
    val nameList: List<String>? = null,
    var detailList: List<VipServiceInfo>? = null,
    val copywriting: String? = null
)
