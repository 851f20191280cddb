/*
 * Holds trade-in display data. The price text is pricePrefix followed by futurePrice, with a null
 * futurePrice adding nothing, and the price counts as gone when futurePrice is null or empty.
 */
package com.heytap.store.product.productdetail.data.bean

data class ChangeNewBean(var oldUrl : String, var newUrl : String, var productChangeLimitIsGone : Boolean, var pricePrefix : String, var futurePrice : String?, var sticky : Boolean, var recycleLink : String) {
  fun getProductChangePrice() = "$pricePrefix${futurePrice.orEmpty()}"
  fun getFuturePriceIsGone() = futurePrice.isNullOrEmpty()
}
