/*
 * Holder for several lists of product detail content; each list starts as an empty ArrayList, so
 * readers need no null checks.
 */
package com.heytap.store.product.productdetail.data

import com.heytap.store.product.productdetail.data.bean.ProductDetailsBean

class ProductDetailListBean {
    var listDetails: List<ProductDetailsBean> = ArrayList()
    var listParam: List<ProductDetailsBean> = ArrayList()
    var packListData: List<PackListDataForms> = ArrayList()
    var specificationList: List<SpecificationList> = ArrayList()
    var purchaseNotesUrl: List<ProductDetailsBean> = ArrayList()
}
