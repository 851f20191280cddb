/*
 * Holds two nullable Double reduction amounts plus start and end times stored as Long values.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class ReduceActivityForm(
    val reduce: Double? = null,
    val reduceZj: Double? = null,
    val startTime: Long? = null,
    val endTime: Long? = null
)
