/*
 * Holds product detail data with sold-out, visible SKU, redirect and error fields; equality and
 * hashing look only at detail data, sold-out flag and SKU id.
 */
package com.heytap.store.product.productdetail.data

class ProductEntity(
    var productDetailData: ProductDetailDataBean? = null,
    var isSoldOut: Boolean = false, var visibleSkuId: Long = -1L,
    var redirect: String = "", var errorMessage: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProductEntity) return false
        // Distinct instances whose productDetailData is null are never equal, even when the other
        // fields match; redirect and errorMessage never count.
        if (productDetailData != null && productDetailData == other.productDetailData
            && isSoldOut == other.isSoldOut && visibleSkuId == other.visibleSkuId
        ) return true
        return false
    }

    override fun hashCode(): Int {
        var result = 0
        val productHashCode = productDetailData?.hashCode()
        // Equal instances have non-null detail data, so their hash is that data's hash; the
        // SKU-plus-flag sum applies only without data.
        productHashCode?.let {
            result = it
        } ?: run {
            result += visibleSkuId.hashCode()
            result += isSoldOut.hashCode()
        }
        return result
    }

}
