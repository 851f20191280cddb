@file:JvmName("ViewKt")

package com.heytap.store.product.productdetail.utils

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.heytap.store.product.businessbase.util.allowedDark
import com.heytap.store.product.businessbase.util.rectRadius
import com.heytap.store.product.common.utils.DecimalFormatUtils

/**
 * A click listener that ignores clicks coming sooner than [interval] ms after the last one it
 * passed on.
 */
abstract class NoFastClickListener(private val interval: Long = 500L) : View.OnClickListener {
    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onNoFastClick(v)
    }

    abstract fun onNoFastClick(v: View)
}

fun View.noFastClickListener(interval: Long = 500L, action: (View) -> Unit) {
    setOnClickListener(object : NoFastClickListener(interval) {
        override fun onNoFastClick(v: View) = action(v)
    })
}

fun View.setRectRadius(radius: Float) {
    rectRadius = radius
}

@JvmName("setRectRadiusOf")
fun setRectRadius(view: View, radius: Float) = view.setRectRadius(radius)

fun View.setAllowedDark(allowed: Boolean) {
    allowedDark = allowed
}

@JvmName("setAllowedDarkOf")
fun setAllowedDark(view: View, allowed: Boolean) = view.setAllowedDark(allowed)

/** The first colour in night mode, the second otherwise. */
fun TextView.setDarkColor(darkColor: Int, lightColor: Int) {
    setTextColor(context.darkColor(darkColor, lightColor))
}

fun View.setDarkBackgroundColor(darkColor: Int, lightColor: Int) {
    setBackgroundColor(context.darkColor(darkColor, lightColor))
}

/** A price formatted by DecimalFormatUtils.priceFormat, with or without the currency symbol; null gives "". */
fun Double?.toPrice(needCurrencySymbol: Boolean = true): String =
    DecimalFormatUtils.priceFormat(this, needCurrencySymbol)

/** The medium sans-serif face used for prices. */
fun Context.oppoSansMediumSpan(): Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

fun TextView.setPriceFont() {
    typeface = context.oppoSansMediumSpan()
}

fun setTextSizePx(view: TextView, sizePx: Float) {
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
}

/** Puts a drawable of the given pixel size left of the text, [padding] pixels away. */
fun TextView.leftDrawable(id: Int, width: Int, height: Int, padding: Int) {
    val drawable = ContextCompat.getDrawable(context, id)?.apply { setBounds(0, 0, width, height) }
    setCompoundDrawables(drawable, null, null, null)
    compoundDrawablePadding = padding
}

/** Puts a drawable of the given pixel size right of the text, [padding] pixels away. */
fun TextView.rightDrawable(id: Int, width: Int, height: Int, padding: Int) {
    val drawable = ContextCompat.getDrawable(context, id)?.apply { setBounds(0, 0, width, height) }
    setCompoundDrawables(null, null, drawable, null)
    compoundDrawablePadding = padding
}

/** A map of the pairs whose values are neither null nor empty. */
fun notEmptyHashMapOf(vararg pairs: Pair<String, String?>): HashMap<String, String> {
    val map = HashMap<String, String>()
    pairs.forEach { (key, value) -> if (!value.isNullOrEmpty()) map[key] = value }
    return map
}
