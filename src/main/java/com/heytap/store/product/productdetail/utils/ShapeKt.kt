@file:JvmName("ShapeKt")

package com.heytap.store.product.productdetail.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** The outline a shape drawable takes. */
enum class Shape(val value: Int) {
    RECTANGLE(GradientDrawable.RECTANGLE),
    OVAL(GradientDrawable.OVAL),
    LINE(GradientDrawable.LINE),
    RING(GradientDrawable.RING)
}

/** The border of a shape drawable: width in pixels and colour. */
class Stroke {
    var width: Int = 0
    var color: Int = Color.TRANSPARENT
}

/** The size of an oval badge, in pixels. */
class OvalSize {
    var width: Int = 0
    var height: Int = 0
}

private const val NO_GETTER = "write-only property"

var GradientDrawable.shapeEnum: Shape
    get() = error(NO_GETTER)
    set(v) {
        shape = v.value
    }

var GradientDrawable.shapeSolidColor: Int
    get() = error(NO_GETTER)
    set(v) {
        setColor(v)
    }

@JvmName("applyShapeEnum")
fun GradientDrawable.setShapeEnum(shape: Shape) {
    shapeEnum = shape
}

@JvmName("applyShapeSolidColor")
fun GradientDrawable.setShapeSolidColor(color: Int) {
    shapeSolidColor = color
}

fun GradientDrawable.shapeStroke(init: Stroke.() -> Unit) {
    val stroke = Stroke().apply(init)
    setStroke(stroke.width, stroke.color)
}

fun GradientDrawable.shapeGradient(init: Gradient.() -> Unit) {
    val gradient = Gradient().apply(init)
    orientation = gradient.orientation
    colors = intArrayOf(gradient.startColor, gradient.endColor)
}

/** The eight corner radii (x and y of top-left, top-right, bottom-right, bottom-left). */
fun Corners.render(): FloatArray {
    val tl = topLeft.orRadius()
    val tr = topRight.orRadius()
    val br = bottomRight.orRadius()
    val bl = bottomLeft.orRadius()
    return floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
}
