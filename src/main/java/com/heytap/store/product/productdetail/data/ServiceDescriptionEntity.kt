/*
 * Title and body text for one service description, both defaulting to empty strings.
 */
package com.heytap.store.product.productdetail.data

data class ServiceDescriptionEntity(
    var title : String = "",
    var text : String = ""
)
