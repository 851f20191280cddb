/*
 * Appends a fixed-width gap by adding placeholder text and covering it with a SpaceSpan.
 */
@file:JvmName("SpaceSpanKt")

package com.heytap.store.product.productdetail.utils

import android.text.Spannable
import android.text.SpannableStringBuilder

fun SpannableStringBuilder.space(space: Int): SpannableStringBuilder {
    val span = SpaceSpan(space)
    val start = this.length
    this.append("间距")
    this.setSpan(span, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
