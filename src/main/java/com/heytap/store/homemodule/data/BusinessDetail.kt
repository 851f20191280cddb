package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * One product on a special card page.
 */
@Keep
class BusinessDetail {
    var text: String = ""
    var url: String = ""
    var price: String = ""
    var originalPrice: String = ""
}
