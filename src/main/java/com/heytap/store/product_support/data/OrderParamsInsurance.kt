package com.heytap.store.product_support.data

import com.google.gson.JsonObject

/** A service (insurance) bought with the goods, as the order request lists it. */
data class OrderParamsInsurance(
    val erpCode: String,
    val promotedFee: String,
    val fee: String,
    val skuId: String,
    val name: String,
    val repelType: String,
    val type: String
) {
    /** The service as one element of the order's services JSON array. */
    val jsonObject: JsonObject
        get() = JsonObject().apply {
            addProperty("id", skuId)
            addProperty("erpCode", erpCode)
            addProperty("price", promotedFee)
            addProperty("fee", fee)
            addProperty("name", name)
            addProperty("repelType", repelType)
            addProperty("type", type)
        }
}
