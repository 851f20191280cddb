/*
 * Reports either a result, marked when it came from cache, or an exception.
 */
package com.heytap.store.homemodule.utils

interface OnResultCallback<T> {
    fun onSuccess(result: T, fromCache: Boolean)
    fun onFail(e: Exception)
}
