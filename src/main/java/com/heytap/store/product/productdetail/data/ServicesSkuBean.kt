/*
 * Holds one service option offered alongside a product SKU, with its fees, descriptions and links,
 * and works out which other service types it cannot be combined with.
 */
package com.heytap.store.product.productdetail.data

data class ServicesSkuBean(
    var name: String,
    var description: String,
    var fee: Double,
    var promotedFee: Double,
    var erpCode: String,
    var shortDesc: String,
    var tagDesc: String,
    var detailUrl: String,
    var promoteTag: String,
    var skuId: Long?,
    var type: String,
    var repelType: String// 互斥类型
) {
    /**
     * Splits repelType on commas and removes every entry equal to this bean's own type, so type
     * "A" with repelType "A,B" returns [B].
     */
    fun getRepelTypeList(): MutableList<String> {
        val list = repelType.split(",").toMutableList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next == type) {
                iterator.remove()
            }
        }
        return list
    }
}
