/*
 * Result callback where onError has an empty default body, so implementers need to supply only
 * onSuccess.
 */
package com.heytap.store.product.productdetail.data

interface DataCallaBack<T> {
    fun onSuccess(data: T)
    fun onError(error: Throwable) {}
}
