/*
 * Shared key names and fixed values for the product detail screen. They include parameter keys and
 * module name and code pairs that label three recommendation areas: related, bottom and off-shelf.
 */
package com.heytap.store.product.productdetail.constant

const val EMPTY_MESSAGE = "empty_message"
const val PAY_CHANNEL = "pay_channel"
const val CHANNEL = "channel"
const val UT = "direct"
const val REFERID = "referer"
const val SKU_ID = "skuId"
const val SPU_ID = "spuId"
/**
 * Each MODULE_NAME constant pairs with the MODULE_CODE constant after it, so keep each pair in
 * step when one changes.
 */
const val MODULE_NAME_PRODUCT_DETAIL = "商详-相关推荐"
const val MODULE_CODE_PRODUCT_DETAIL = "shangxiang"
const val MODULE_NAME_PRODUCT_DETAIL_BOTTOM = "商详-底部相关推荐"
const val MODULE_CODE_PRODUCT_DETAIL_BOTTOM = "shangxiang_dibu"
const val MODULE_NAME_PRODUCT_DETAIL_EMPTY = "商详-下架相关推荐"
const val MODULE_CODE_PRODUCT_DETAIL_EMPTY = "shangxiang_off"

//标识弱网下才展示
const val WEAK_TYPE = "weakType"
const val IS_NATIVE = "is_native"
const val PRODUCT_LINK = "product_link"
//参数isBackClose 强制关闭处理
const val IS_BACK_CLOSE = "isBackClose"

//展示保价说明
const val SHOW_PREFERENTIAL = "show_preferential"

/**
 * 商品id
 */
const val KEY_GOODS_SKU_ID = "sku_id"
/**
 * These snake-case keys are separate from the camel-case SKU_ID and SPU_ID above, and the two sets
 * are not interchangeable.
 */
const val KEY_GOODS_SPU_ID = "spu_id"
const val KEY_EVALUATE_ID = "evaluate_id"
/**
 * 众筹Id
 */
const val CROWD_FUNDING_ID = "cfId"

/**
 * 积分id
 */
const val INTEGRAL_ID = "jfId"

/**
 *  秒杀轮次id
 */
const val SEC_KILL_ROUND_ID = "secKillRoundId"

/**
 * 品牌保障点击跳转标识
 */
const val SLOGAN_CLICK = "slogan_click"
