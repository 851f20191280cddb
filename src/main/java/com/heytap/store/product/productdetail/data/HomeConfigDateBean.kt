/*
 * Holds a home configuration record with codes, id, title and nullable details; @Keep stops
 * shrinkers removing or renaming it.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
class HomeConfigDateBean {
    var componentCode = 0

    var details: MutableList<HomeConfigDetailBean>? = null

    var modelCode = 0

    var id: String = ""

    var title: String = ""

    var moduleCode: String = ""
}
