/*
 * Callable that makes the list delegate's view model fetch delivery information.
 */
package com.heytap.store.product.productdetail.delegate

class GetDeliveryAction(private val listDelegate: ProductDetailListDelegate) :  () -> Unit{
    override fun invoke() {
        listDelegate.viewModel.getDelivery()
    }
}
