/*
 * Groups a type code with optional group-buy, crowdfunding and pre-sell details, and overrides
 * equals and hashCode so that both compare all four properties.
 */
package com.heytap.store.product.productdetail.data

data class ProductExtendInfoEntity(
    var type: Int = -1,
    var groupBuyExtendInfo: GroupBuyExtendInfo? = null,
    var crowFundingExtendInfo: CrowFundingExtendInfo? = null,
    var preSellExtendInfo: PreSellExtendInfo? = null,
) {
    override fun hashCode(): Int {
        var result = type.hashCode()
        // Each step multiplies the running result by 31 and adds the next field's hash, using 0
        // for null, so field order affects the result.
        result = 31 * result + (groupBuyExtendInfo?.hashCode() ?: 0)
        result = 31 * result + (crowFundingExtendInfo?.hashCode() ?: 0)
        result = 31 * result + (preSellExtendInfo?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProductExtendInfoEntity) {
            return false
        }
        // Fields are checked in turn, and the first mismatch returns false at once.
        if (this.type != other.type) {
            return false
        }
        if (this.groupBuyExtendInfo != other.groupBuyExtendInfo) {
            return false
        }
        if (this.crowFundingExtendInfo != other.crowFundingExtendInfo) {
            return false
        }
        if (this.preSellExtendInfo != other.preSellExtendInfo) {
            return false
        }
        return true
    }
}
