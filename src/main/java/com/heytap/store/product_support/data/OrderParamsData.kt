package com.heytap.store.product_support.data

/**
 * Code must match the string values, not the constant names, and their casing varies: quickbuy is
 * all lowercase.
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
/**
 * This constant's key string is laserActivityId.
 */
const val ORDER_PARAMS_KEY_LD = "laserActivityId"
