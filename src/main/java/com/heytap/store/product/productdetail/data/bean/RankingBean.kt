/*
 * Ranking entry whose row is hidden whenever rankId is null.
 */
package com.heytap.store.product.productdetail.data.bean

data class RankingBean(
    var rankId: Long? = null,
    var name: String? = "",
    var url: String? = "",
    var link: String? = "",
) {
    val isGone: Boolean
        get() = rankId == null
}
