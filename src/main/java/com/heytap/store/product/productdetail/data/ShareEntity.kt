/*
 * Carries a product page's sharing and rebate settings; every field has a default, so an instance
 * can be built without arguments and filled in later.
 */
package com.heytap.store.product.productdetail.data

data class ShareEntity(
    var shareSwitch: Boolean = false,
    var rebateId: Int? = null,
    var referId: String? = null,
    var buttonText: String? = null,
    var jsonUrl: String? = null,
    var shareIconUrl: String? = null,
    var shareTitle: String? = null,
    var rebateDesc: String? = null,
    var rebateRate: Double? = 0.0,
    var shareLink: String? = null,
    var avatarUrl: String? = null,
    var userName: String? = null,
    var imgUrl: String? = null,
    var subTitle: String? = null
)
