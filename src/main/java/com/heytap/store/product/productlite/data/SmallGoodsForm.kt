/*
 * Pairs a list of goods detail entries with one set of tracking data for the whole list.
 */
package com.heytap.store.product.productlite.data

import androidx.annotation.Keep
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm

@Keep
data class SmallGoodsForm (
    val smallGoodsDetailForms: List<GoodsDetailForm>,
    val trackData: TrackData
)
