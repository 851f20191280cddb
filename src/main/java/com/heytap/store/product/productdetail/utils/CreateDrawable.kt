/*
 * Optional drawable settings: a drawable resource id, padding, width and height, each null until
 * set.
 */
package com.heytap.store.product.productdetail.utils

import androidx.annotation.DrawableRes

class CreateDrawable {
    var padding:Int ?= null
    @DrawableRes
    var id:Int? = null
    var width:Int? = null
    var height:Int? = null
}
