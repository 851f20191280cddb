/*
 * Pairs an advert id with its banner entries, and the list may be null.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class NavigationData (
    var advertId : Int,
    var details : List<NavigationDetail>?
)
