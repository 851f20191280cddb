/*
 * Color helpers: scale a color's alpha, parse color strings with a black fallback, build a color
 * from channels, read color resources, and choose between two colors by the result of r2.a_2.a.
 * Alpha scaling multiplies the current alpha and keeps red, green and blue, so alpha 200 at 0.5
 * gives 100. The plain functions at the end forward to the extensions.
 */
package com.heytap.store.product.productdetail.utils

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat

/**
 * 乘以透明度
 */
@ColorInt
fun @receiver:ColorInt Int.changeAlpha(percentage: Float): Int = Color.argb(
    (Color.alpha(this) * percentage).toInt(),
    Color.red(this), Color.green(this), Color.blue
        (this)
)

/**
 * Returns darkColor when r2.a_2.a(this) is true, otherwise lightColor.
 */
fun Context.darkColor(darkColor: Int, lightColor: Int) = if (r2.a_2.a(this)) darkColor else lightColor

fun String?.getColor(): Int = this?.let {
    try {
        // The inner return leaves the whole function; a null receiver skips to the trailing elvis,
        // and a string that Color.parseColor rejects throws, is caught, and falls through to
        // black.
        return Color.parseColor(this)
    } catch (e: Throwable) {
    }
    //默认返回黑色，防止崩溃
    return Color.BLACK
} ?: Color.BLACK

fun Context.darkColor(darkColor: String, lightColor: String) = if (r2.a_2.a(this)) darkColor.getColor() else lightColor.getColor()

fun Context.resColor(@ColorRes value: Int) = ContextCompat.getColor(this, value)

fun rgba(@IntRange(from = 0, to = 255) red:Int, @IntRange(from = 0, to = 255) green:Int, @IntRange(from = 0, to = 255) blue:Int, alpha: Double):Int {
    // alpha is a fraction scaled to 0..255 and truncated, so 0.5 gives 127.
    val alphaInt = (255*alpha).toInt()
    return Color.argb(alphaInt, red, green, blue)
}

/**
 * Plain-call forms of the extensions above, as the holders call them.
 */
@JvmName("colorOf")
fun getColor(value: String?): Int = value.getColor()

/**
 * Each JvmName keeps a plain form apart from the extension it wraps, which compiles to the same
 * JVM parameters; Context.darkColor(Int, Int) and darkColor(Context, Int, Int) would otherwise
 * clash.
 */
@ColorInt
@JvmName("alphaChanged")
fun changeAlpha(@ColorInt color: Int, percentage: Float): Int = color.changeAlpha(percentage)

@JvmName("darkColorOf")
fun darkColor(context: Context, darkColor: Int, lightColor: Int): Int = context.darkColor(darkColor, lightColor)
/**
 * Shares the JVM name darkColorOf with the Int overload; the String parameters keep the two apart.
 */
@JvmName("darkColorOf")
fun darkColor(context: Context, darkColor: String, lightColor: String): Int = context.darkColor(darkColor, lightColor)
