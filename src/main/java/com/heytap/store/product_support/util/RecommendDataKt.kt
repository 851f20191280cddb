/*
 * Turns a protobuf recommend answer into card beans, and reads the signed-in user's ssoid through
 * the router's user service. The conversion flattens every group's infos in order and maps each
 * one with toCard. toCard replaces missing strings with "", a missing skuId with -1, and missing
 * activity or label types with -1 or 0.
 */
package com.heytap.store.product_support.util

import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product.businessbase.data.GoodsActivityInfo
import com.heytap.store.product.businessbase.data.PlaceholderLabel
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.protobuf.ProductInfos
import com.heytap.store.product_support.data.protobuf.Products
import com.heytap.store.usercenter.IStoreUserService

/** The signed-in user's ssoid, or "" without a user service or account. */
fun getSsoId(): String =
    HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.account?.ssoid ?: ""

/** The products of every group of the answer, in order, as cards. */
fun Products.productsPbToBean(): List<RecommendProductCardInfoBean> =
    details.flatMap { it.infos }.map { it.toCard() }

/**
 * JvmName is needed because the extension above also compiles to a static method taking Products,
 * and the two would otherwise clash on the JVM.
 */
@JvmName("productsPbToBeanOf")
fun productsPbToBean(products: Products): List<RecommendProductCardInfoBean> = products.productsPbToBean()

/**
 * Prices, prefix and suffix stay null when priceInfo is missing. The placeholder label stays null
 * when absent. For example, an info with only a title gives skuId -1, that title, and "" for the
 * other strings.
 */
private fun ProductInfos.toCard() = RecommendProductCardInfoBean(
    skuId = skuId ?: -1L,
    title = title ?: "",
    picUrl = url ?: "",
    link = link ?: "",
    nameLabel = nameLabel ?: "",
    heytapInfo = heytapInfo ?: "",
    leftPrice = priceInfo?.price,
    rightPrice = priceInfo?.originalPrice,
    prefix = priceInfo?.prefix,
    suffix = priceInfo?.suffix,
    vipDiscounts = vipDiscounts,
    activityList = activityList.map { GoodsActivityInfo().apply { type = it.type ?: -1; activityInfo = it.activityInfo } },
    placeholderLabel = placeholderLabel?.let { label -> PlaceholderLabel().apply { type = label.type ?: 0; activityInfo = label.activityInfo } },
    transparent = transparent ?: "",
    weight = weight ?: "",
    sceneId = sceneId ?: "",
    expId = expId ?: "",
    strategyId = strategyId ?: "",
    retrieveId = retrieveId ?: "",
    logId = logId ?: "",
    isRecommendation = isRecommendation ?: ""
)
