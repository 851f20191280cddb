/*
 * Data-binding adapters: one shows or hides a label TextView depending on whether its text is
 * present, the other passes an image URL to ImageLoader for an ImageView.
 */
package com.heytap.store.product.businessbase.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * With requireAll = false a layout may set just one of the two attributes, and the unset one
 * arrives as null.
 */
@BindingAdapter(value = ["labelText","labelBg"],requireAll = false)
fun bindLabel(view: TextView, text: String?, drawable: GradientDrawable?) {
    if (text.isNullOrEmpty()) {
        view.text = ""
        view.background = null
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
        view.text = text
        // Without a drawable the view keeps whatever background it already had.
        if (drawable != null) {
            view.background = drawable
        }
    }
}

@BindingAdapter("imageFromUrl")
fun bindImageFromUrl(view: ImageView, url: String?) {
    ImageLoader.load(url ?: "", view)
}
