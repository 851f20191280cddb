/*
 * Holds the string keys for the list id and top sku values.
 */
package com.heytap.store.product.productlite.constant

class Constants {

    companion object {
        //列表id
        const val KEY_PRODUCT_PURCHASE_LITE_LIST_ID: String = "listid"

        const val KEY_PRODUCT_PURCHASE_LITE_TOP_SKU: String = "topsku"
    }

}
