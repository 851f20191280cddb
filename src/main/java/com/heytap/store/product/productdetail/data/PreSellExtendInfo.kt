/*
 * Carries pre-sale down-payment and final-payment prices, times and show-time flags for product
 * details.
 */
package com.heytap.store.product.productdetail.data

/**
 * All properties have defaults, allowing no-argument construction.
 */
data class PreSellExtendInfo (

    var downPayPrice : String = "",

    var downPayOffset : String = "",

    var isShowDownPayTime : Boolean = false,

    var downPayEndTime : Long = 0L,

    var finalPrice : String = "",

    var isShowFinalPayTime : Boolean = false,

    var finalPayStartTime : Long = 0L,

    var extendInfoDetailMsg : String?=null,

)
