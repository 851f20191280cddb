/*
 * Base for detail holders: holds a report index starting at 0 and a ProductDetailsBean entity that
 * subclasses replace.
 */
package com.heytap.store.product.productdetail.adapter.holder

import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.bean.ProductDetailsBean

abstract class DetailsViewHolderProxy : ViewHolderProxy {
    var reportIndex:Int = 0
    var entity: ProductDetailsBean = ProductDetailsBean()
}
