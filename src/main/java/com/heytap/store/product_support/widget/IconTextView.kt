/*
 * Shows the plain text at once, then loads an icon with Glide and, when it arrives, puts the image
 * in front of the text at line height. Only the latest load is tracked, in iconTarget.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A text that can start with an icon loaded from a url, drawn at the text's height.
 */
class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var iconTarget: CustomTarget<Drawable>? = null

    fun setRichTextWithUrl(url: String, text: String) {
        this.text = text
        // Clearing the earlier target stops an older, slower load from overwriting the text set by
        // this call.
        iconTarget?.let { Glide.with(this).clear(it) }
        iconTarget = Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val height = lineHeight
                // Keeps the icon's aspect ratio, e.g. a 40x20 icon with lineHeight 30 gets width
                // 60; a non-positive intrinsic height falls back to a square.
                val width = if (resource.intrinsicHeight > 0) resource.intrinsicWidth * height / resource.intrinsicHeight else height
                resource.setBounds(0, 0, width, height)
                // The leading space is the single character the ImageSpan covers, so the icon
                // takes its place before the text.
                val builder = SpannableStringBuilder(" ").append(text)
                builder.setSpan(ImageSpan(resource, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                this@IconTextView.text = builder
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
