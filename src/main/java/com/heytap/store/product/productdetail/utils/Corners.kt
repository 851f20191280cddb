/*
 * Corner radii with a shared fallback radius; each corner starts as NaN.
 */
package com.heytap.store.product.productdetail.utils

class Corners {
    var radius = 0f
    var topLeft = Float.NaN
    var topRight = Float.NaN
    var bottomLeft = Float.NaN
    var bottomRight = Float.NaN
    /**
     * NaN and negatives fail >= 0 and fall back to radius: topLeft NaN with radius 8 gives 8.
     */
    internal fun Float.orRadius() = if (this >= 0) this else radius
}
