/*
 * Grade-code strings compared with a commenter's gradeCode to choose a membership badge.
 */
@file:JvmName("ItemEvaluationCommentViewHolderKt")

package com.heytap.store.product.productdetail.adapter.holder

const val COMMON_CARD = "commoncard"
const val SILVER_CARD = "silvercard"
const val GOLD_CARD = "goldcard"
const val DIAMOND_CARD = "diamondcard"
