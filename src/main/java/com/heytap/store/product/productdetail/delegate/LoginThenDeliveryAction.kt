/*
 * Callable that passes true and a GetDeliveryAction to isLoginAsync, so fetching delivery data is
 * handed over as the callback.
 */
package com.heytap.store.product.productdetail.delegate

import com.heytap.store.product.common.utils.isLoginAsync

class LoginThenDeliveryAction(private val listDelegate: ProductDetailListDelegate) : () -> Unit {
    override fun invoke() {
        isLoginAsync(true, GetDeliveryAction(listDelegate))
    }
}
