package com.heytap.store.product.productlite.listener

/** Told when a reservation (on-sale reminder or arrival notice) of the product succeeded. */
interface IGoodsSubscribeSuccessListener {
    fun onSubscribeSuccess(reserveType: String)
}
