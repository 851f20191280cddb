/*
 * Holds a title, an integer progress and a Long supportPopulation, which default to empty or zero.
 */
package com.heytap.store.product.productdetail.data

data class CrowFundingExtendInfo (
    var title: String = "",
    var progress: Int = 0,
    var supportPopulation: Long = 0
)
