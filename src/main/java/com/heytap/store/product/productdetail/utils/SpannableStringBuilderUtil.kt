package com.heytap.store.product.productdetail.utils

import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * Turns the links of parsed HTML into clickable spans that hand their url to the caller instead
 * of opening a browser.
 */
object SpannableStringBuilderUtil {

    @JvmStatic
    fun SpannableStringBuilder(text: Spanned, onLinkClick: (View, String?) -> Unit) {
        val spannable = text as? Spannable ?: return
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val flags = spannable.getSpanFlags(span)
            val url = span.url
            spannable.removeSpan(span)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(widget, url)
            }, start, end, flags)
        }
    }
}
