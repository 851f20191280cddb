/*
 * Lets a product detail host reload page data; the cart count refresh defaults to a no-op.
 */
package com.heytap.store.product.productdetail.delegate.interfaces

interface IProductRefresh {

    /**
     * 刷新页面数据
     */
    fun refreshProductDetailData()

    /**
     * 刷新购物车数量
     */
    fun refreshCartCount(){
    }
}
