/*
 * Holds what the product detail price bar shows: two price strings with display flags, optional
 * tip and affix texts, start and end times, and credits fields used when isIntegral is set.
 * skuPriceIsTwoLines picks the tip text for credits or plain pricing and reports whether any
 * exists.
 */
package com.heytap.store.product.productdetail.data

data class PriceBarEntity(
    val themeUrl: String? = null,
    val leftPrice: String = "",
    val isLargePrice: Boolean = false,
    val rightPrice: String = "",
    val isBubblePrice: Boolean = false,
    val activityLogo: String? = null,
    val actionLink: String? = null,
    val prefix: String? = null,
    val extendTips: String? = null,
    val extendTipsForSku: String? = null,
    val suffix: String? = null,
    val currencyTag: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    var nowTime: Long? = null,
    val isIntegral: Boolean = false,
    val creditsPriceType: Int? = null,
    val credits: String? = null,
    val originalCredits: String? = null,
    val disCount: String? = null,
    val creditsDesc: String? = null,
    var isFlashStart: Boolean = false
) {
    /**
     * Read from the device clock once, when the object is built, apart from nowTime, which the
     * caller supplies.
     */
    var localNowTime: Long = System.currentTimeMillis()

    // True when there is tip text to show on a second line under the SKU price
    val skuPriceIsTwoLines: Boolean
        get() = if (isIntegral) {
            // Either text may stand alone; with disCount "A" and creditsDesc "B" both set, the
            // result is "A｜B".
            val price = when {
                disCount.isNullOrEmpty() -> creditsDesc
                creditsDesc.isNullOrEmpty() -> disCount
                else -> "$disCount｜$creditsDesc"
            }
            price.isNullOrEmpty().not()
        } else {
            // An empty or null SKU tip falls back to extendTips.
            val price = extendTipsForSku.let {
                if (it.isNullOrEmpty()) extendTips else it
            }
            price.isNullOrEmpty().not()
        }
}
