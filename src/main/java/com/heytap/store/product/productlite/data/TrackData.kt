/*
 * Holds tracking identifiers for a goods list; every field is nullable, so any of them may be
 * absent.
 */
package com.heytap.store.product.productlite.data

import androidx.annotation.Keep

@Keep
data class TrackData (
    val expId: String?,
    val logId: String?,
    val recommendation: Boolean?,
    val retrieveId: String?,
    val sceneId: String?,
    val sectionId: String?,
    val strategyId: String?,
    val transparent: String?
)
