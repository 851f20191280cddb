/*
 * Router provider contract that returns first and second category values and product ids as
 * strings.
 */
package com.heytap.store.product.service

import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IOldProductService: IProvider {
    fun getSecondCategory(): String

    fun getFirstCategory(): String

    fun getProductId(): String

    fun getProductIdSpu(): String
}
