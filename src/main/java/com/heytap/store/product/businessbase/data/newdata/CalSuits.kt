/*
 * Response wrapper pairing an integer code with nullable Suits data.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class CalSuits(val code: Int, val data: Suits?)
