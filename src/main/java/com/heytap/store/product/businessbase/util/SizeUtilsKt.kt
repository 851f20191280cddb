/*
 * Converts numbers to pixels by screen density, and scales sizes by 480/711.
 */
package com.heytap.store.product.businessbase.util

import android.content.res.Resources

import com.heytap.store.platform.tools.SizeUtils

val Number.px: Float get() = this.toFloat() * Resources.getSystem().displayMetrics.density

fun Number.getDp(): Int = SizeUtils.dp2px(this.toFloat())
fun Number.getGallery2PadSize(): Float = this.toFloat() * 480 / 711
