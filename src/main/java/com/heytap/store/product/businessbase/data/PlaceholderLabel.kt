package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep

/**
 * A label shown in place of a missing price or stock, e.g. type 20 with its text.
 */
@Keep
class PlaceholderLabel {
    var type: Int = 0
    var activityInfo: String? = ""
}
