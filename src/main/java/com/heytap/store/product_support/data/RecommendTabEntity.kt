package com.heytap.store.product_support.data

import java.io.Serializable

/**
 * One recommend list (a tab of the recommend module, or a single flow): what to ask the
 * recommend service for and how to show the cards (cardType 1: one per row, 2: two per row).
 */
data class RecommendTabEntity(
    val title: String = "",
    val secondTitle: String = "",
    val linkCode: String = "",
    val showArea: String = "",
    val cardType: Int = 0,
    val showInterested: Boolean = false,
    val skuId: String? = null,
    val sourceType: String? = null,
    val requestModuleName: String? = null,
    val requestModuleCode: String? = null,
    val labelSwitch: String? = null,
    val identityDistinct: String? = null,
    val isProductDetail: Boolean = false
) : Serializable {

    /**
     * The product detail page's form: searchKeyWord is the show area, skunum the product,
     * pageTitle and tabName name the requesting module.
     */
    constructor(
        categoryId: String,
        brandId: String,
        secondaryCategoryId: String,
        searchKeyWord: String,
        skunum: String,
        pageTitle: String,
        tabName: String,
        pageIdNeedCount: Boolean
    ) : this(
        showArea = searchKeyWord,
        skuId = skunum,
        requestModuleName = pageTitle,
        requestModuleCode = tabName,
        isProductDetail = pageIdNeedCount
    )
}
