/*
 * Callable that asks the list delegate's manager to show the delivery-address dialog.
 */
package com.heytap.store.product.productdetail.delegate

class ShowDeliveryAddressDialogAction(private val listDelegate: ProductDetailListDelegate): () -> Unit{
    override fun invoke() {
       listDelegate.manager.showDeliveryAddressDialog()
    }
}
