/*
 * Holds one product-detail record as an immutable value with generated equals, hashCode and copy;
 * every field defaults to zero or null except interenveCount, which each constructor call must
 * supply, even if only as null.
 */
package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the field
 * names stay as they are declared.
 */
@Keep
data class ProductDetails(
    val id: Long = 0,
    val name: String? = null,
    val url: String? = null,
    val link: String? = null,
    val moreLink: String? = null,
    val type: Int = 0,
    val seq: Int = 0,
    val infos: List<ProductDetailInfos>? = null,
    val beginAt: Long = 0,
    val endAt: Long = 0,
    val showName: Int = 0,
    val moreText: String? = null,
    val isLogin: Int = 0,
    val moreIsLogin: Int = 0,
    val startAt: String? = null,
    val jsonUrl: String? = null,
    val sceneId: String? = null,
    val logId: String? = null,
    val expId: String? = null,
    val strategyId: String? = null,
    val rows: Int = 0,
    val cols: Int = 0,
    val maxProductNum: Int = 0,
    val iconTextColor: String? = null,
    val sectionId: String? = null,
    val transparent: String? = null,
    val searchId: String? = null,
    val algorithmId: String? = null,
    val interenveCount: Int?,
    val moduleCode: String? = null
)
