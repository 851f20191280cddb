/*
 * Holds a group-buy title, extension text and optional detail message.
 */
package com.heytap.store.product.productdetail.data

data class GroupBuyExtendInfo(
    var title: String = "",
    var extendText: String = "",
    var extendInfoDetailMsg: String? = null
)
