/*
 * Holds one gift and turns it into a Gson object.
 */
package com.heytap.store.product_support.data

import com.google.gson.JsonObject

data class OrderParamsGifts(val name: String, val goodsSkuId: String, val erpCode: String, val price: Double) {
    /**
     * Writes goodsSkuId under "id" plus price; name and erpCode are left out.
     */
    fun getJsonObject(): JsonObject {
        val json = JsonObject()
        json.addProperty("id", goodsSkuId)
        json.addProperty("price", price)
        return json
    }
}
