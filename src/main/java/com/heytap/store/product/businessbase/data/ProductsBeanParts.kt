package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep

/** The status part of a JSON product answer: code 200 is success. */
@Keep
data class Meta(
    val code: Int? = null,
    val errorMessage: String? = null,
    val errorType: String? = null
)

/** A filter of a product list (e.g. brand) and its choices. */
@Keep
data class FilterParam(
    val name: String? = null,
    val key: String? = null,
    val items: List<FilterItem>? = null
)

/** One choice of a filter or one top navigation category. */
@Keep
data class FilterItem(
    val id: String? = null,
    val name: String? = null
)

/** The price parts of a product in a JSON list answer. */
@Keep
data class PriceVo(
    val price: String? = null,
    val originalPrice: String? = null,
    val marketPrice: String? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val currencyTag: String? = null
)
