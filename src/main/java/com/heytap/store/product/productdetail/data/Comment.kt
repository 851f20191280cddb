/*
 * Defines the string codes for the silver, diamond, gold and common card levels.
 */
package com.heytap.store.product.productdetail.data

const val SILVER_CARD = "silvercard"
const val DIAMOND_CARD = "diamondcard"
const val GOLD_CARD = "goldcard"
const val COMMON_CARD = "commoncard"
