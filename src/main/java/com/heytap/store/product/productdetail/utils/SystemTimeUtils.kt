/*
 * Holds a time offset whose setter accepts a value only while it is still zero.
 */
package com.heytap.store.product.productdetail.utils

object SystemTimeUtils {
    // 只在首次设置（仍为 0）时生效
    var differenceTime: Long = 0L
        set(value) {
            if (field == 0L) {
                field = value
            }
        }
}
