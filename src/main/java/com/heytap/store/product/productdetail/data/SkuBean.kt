/*
 * Groups a list of SkuAttribute items under a changeable title.
 */
package com.heytap.store.product.productdetail.data

class SkuBean(
    var title: String,
    val list: List<SkuAttribute>
) {


}
