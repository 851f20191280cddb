/*
 * Carries eight nullable string fields that all default to null; the class has no logic of its
 * own.
 */
package com.heytap.store.product.productdetail.data.bean

data class TransparentBean(
    var section_id: String? = null,
    var scene_id: String? = null,
    var exp_id: String? = null,
    var strategy_id: String? = null,
    var retrieve_id: String? = null,
    var log_id: String? = null,
    var adid: String? = null,
    var transparent: String? = null
)
