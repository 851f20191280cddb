/*
 * One product label: a name, an Int colour defaulting to -1, and a pigment string.
 */
package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep

@Keep
class ProductLabelsBean {
    var name: String = ""
    var color: Int = -1
    var pigment: String = ""
}
