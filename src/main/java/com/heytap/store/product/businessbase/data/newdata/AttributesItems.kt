/*
 * Models one SKU with five optional key strings, an id, an image and a stock flag that defaults to
 * true.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class AttributesItems(
    var key1: String? = null,
    var key2: String? = null,
    var key3: String? = null,
    var key4: String? = null,
    var key5: String? = null,
    var skuId: String? = null,
    var image: String? = null,
    var stock:Boolean? = true
) {
    // Reused buffer for getKeys(); not part of equals/hashCode/copy
    private val keysList:MutableList<String?> = ArrayList()

    /**
     * Clears and refills the shared buffer, so it always returns exactly five entries in order
     * key1 to key5, nulls included.
     */
    fun getKeys():List<String?> {
        keysList.clear()
        keysList.add(key1)
        keysList.add(key2)
        keysList.add(key3)
        keysList.add(key4)
        keysList.add(key5)
        return keysList
    }
}
