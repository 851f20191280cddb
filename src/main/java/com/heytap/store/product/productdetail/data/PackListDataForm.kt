/*
 * Describes one packing-list entry by name, icon, amount and realPosition.
 */
package com.heytap.store.product.productdetail.data

data class PackListDataForm(
        var name: String? = "",
        var icon: String? = "",
        var amount: Int? = 0,
        var realPosition: Int = 0)
