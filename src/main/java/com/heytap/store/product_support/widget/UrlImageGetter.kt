/*
 * Loads an image from a URL with Glide into a custom target and hands the finished drawable to a
 * listener, so callers get a Drawable instead of a view target.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class UrlImageGetter(private val context: Context) {

    fun getDrawable(url: String, onDrawableLoadListener: OnDrawableLoadListener) {
        Glide.with(context)
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                // Only a successful load reaches the listener; no other target callback is passed
                // on.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    onDrawableLoadListener.onReady(resource)
                }

                // The target keeps no reference to the drawable, so there is nothing to release
                // here.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun interface OnDrawableLoadListener {
        fun onReady(drawable: Drawable)
    }
}
