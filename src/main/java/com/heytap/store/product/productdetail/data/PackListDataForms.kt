/*
 * Pairs up to two PackListDataForm entries, each with its own init flag, plus a height that
 * defaults to 48.0f.
 */
package com.heytap.store.product.productdetail.data

/**
 * Both entries are nullable, so either slot may stay empty.
 */
data class PackListDataForms(
        var first: PackListDataForm? = null,
        var second: PackListDataForm? = null,
        var firstinit: Boolean = false,
        var secondinit: Boolean = false,
        var height: Float = 48.0f,
        var realPosition: Int = 0,
        var isAttachExposure: Boolean = false)
