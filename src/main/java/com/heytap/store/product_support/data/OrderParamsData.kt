/*
 * Declares the string keys for order parameters and a mutable holder for their values; in the
 * holder, quantity starts at "1", the other text fields start empty or null, and the lists start
 * null.
 */
package com.heytap.store.product_support.data

/**
 * Each constant is the key under which one order parameter is named, so callers share one spelling
 * instead of repeating literals.
 */
const val ORDER_PARAMS_KEY_SKU_ID = "skuId"
const val ORDER_PARAMS_KEY_ID = "id"
const val ORDER_PARAMS_KEY_REFERID = "referId"
const val ORDER_PARAMS_KEY_QUANTITY = "quantity"
const val ORDER_PARAMS_KEY_CF_ID = "cfId"
const val ORDER_PARAMS_KEY_CF_TYPE = "cfType"
const val ORDER_PARAMS_KEY_SEC_KILL_ID = "secKillRoundId"
const val ORDER_PARAMS_KEY_PIN_GOU_ID = "pingouId"
const val ORDER_PARAMS_KEY_PACKAGES = "packages"
const val ORDER_PARAMS_KEY_SERVICES = "services"
const val ORDER_PARAMS_KEY_QUICK_BUY = "quickbuy"
const val ORDER_PARAMS_KEY_PIN_GOU_ENABLE = "pingouEnable"
const val ORDER_PARAMS_KEY_MODEL_SOURCE_SORT = "sourceSort"
const val ORDER_PARAMS_KEY_SERIAL = "serial"
const val ORDER_PARAMS_KEY_GIFTS = "gifts"
const val ORDER_PARAMS_KEY_LD = "laserActivityId"

/**
 * What an order button sends: the sku, quantity and everything picked with it (add-on packages,
 * services, suits, gifts), and the activity it belongs to.
 */
class OrderParamsData {
    var skuId: String = ""
    var id: String? = null
    var referId: String = ""
    /**
     * Kept as a string rather than a number, with a default of one item.
     */
    var quantity: String = "1"
    var activityId: String? = null
    var crowdFundingId: String? = null
    var crowdFundingType: String? = null
    var secKillId: String? = null
    var pingouId: String? = null
    var addBuyPackages: String? = null
    /**
     * Null means no services were picked, which differs from an empty list.
     */
    var services: MutableList<OrderParamsInsurance>? = null
    var suits: String? = null
    /**
     * Each gift serializes only its sku id and price.
     */
    var gifts: MutableList<OrderParamsGifts>? = null
    var quickBuyPageUrl: String = ""
    var sourceSort: String = ""
    var channel: String = ""
    var integralId: String = ""
    var laserPersonal: LaserPersonal? = null
}
