/*
 * Groups Specification entries under a group name with a mutable position.
 */
package com.heytap.store.product.productdetail.data

data class SpecificationList(
    val groupName: String? = null,
    val attributes: List<Specification>? = null,
    var realPosition: Int = 0
)
