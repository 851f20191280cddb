/*
 * Data-binding adapters for product detail layouts. They load images through ImageLoader with
 * optional dp resizing and set int colors for background and text. They also attach a left
 * compound drawable downloaded from a url, with a resource fallback, and apply typefaces from
 * assets. Null values become an empty url or leave the view unchanged.
 */
package com.heytap.store.product.productdetail.adapter

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.heytap.store.base.core.util.thread.AppThreadExecutor
import com.heytap.store.platform.imageloader.DownloadListener
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.imageloader.ResizeOptions
import com.heytap.store.platform.tools.SizeUtils
import java.io.File

/**
 * Applies only when all three attributes are set in the layout; if width or height evaluates to
 * null, the image loads without resizing.
 */
@BindingAdapter(
    "imageFromImageLoader",
    "imageFromImageLoaderResizeWidth",
    "imageFromImageLoaderResizeHeight"
)
fun ImageView.bindImageFromImageLoader(
    imgUrl: String?,
    width: Int?,
    height: Int?
) {
    if (width != null && height != null) {
        // Width and height are in dp and converted to pixels before resizing.
        ImageLoader.load(imgUrl ?: "").resize(
            ResizeOptions(
                SizeUtils.dp2px(width),
                SizeUtils.dp2px(height)
            )
        ).into(this)
    } else {
        ImageLoader.load(imgUrl ?: "").into(this)
    }
}

/**
 * Used when only the url attribute is set; a null url is passed to the loader as an empty string.
 */
@BindingAdapter("imageFromImageLoader")
fun ImageView.bindImageFromImageLoader(
    imgUrl: String?
) {
    ImageLoader.load(imgUrl ?: "").into(this)
}

@BindingAdapter("bgColorFromInt")
fun View.bindColorInt(
    @ColorInt color: Int?
) {
    // A null color leaves the current background as it is.
    color?.let {
        setBackgroundColor(it)
    }
}

@BindingAdapter("textColorFromInt")
fun TextView.bindTextColorInt(
    @ColorInt color: Int?
) {
    // A null color leaves the current text color as it is.
    color?.let {
        setTextColor(it)
    }
}

/**
 * requireAll false lets any subset of these attributes be set; missing ones arrive as null.
 */
@BindingAdapter(
    "drawableLeftFromUrl", "defaultSource", "drawableWidth", "drawableHeight",
    requireAll = false
)
fun TextView.bindTextDrawable(
    leftUrl: String?, defaultSource: Int?,
    width: Int?, height: Int?
) {
    ImageLoader.download(leftUrl ?: "", object : DownloadListener {
        override fun onReady(file: File?) {
            // Decoding runs as a background task, and the finished drawable is posted back to the
            // view to be attached.
            AppThreadExecutor.getInstance().executeNormalTask {
                val drawable = BitmapDrawable(
                    this@bindTextDrawable.context.resources, BitmapFactory.decodeFile(
                        file?.absolutePath
                            ?: ""
                    )
                )
                // Width and height go to setBounds as pixels without dp conversion; a null one
                // gives 0 in that direction.
                drawable.setBounds(0, 0, width ?: 0, height ?: 0)
                this@bindTextDrawable.post {
                    this@bindTextDrawable.setCompoundDrawables(drawable, null, null, null)
                }
            }
        }

        override fun onFailure(e: Throwable?) {
            // Without defaultSource a failed download leaves the drawable unchanged; otherwise the
            // resource is shown at its intrinsic size.
            defaultSource?.let {
                this@bindTextDrawable.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this@bindTextDrawable.context, it),
                    null,
                    null,
                    null
                )
            }
        }
    })
}

@BindingAdapter("typefaceByAssets")
fun TextView.bindTypefaceByAssets(typefaceByAssets: String?) {
    typefaceByAssets?.let {
        // With no assets available the typeface stays null and the view keeps its current font.
        val typeface: Typeface? =
            this.context?.assets?.let { assets -> Typeface.createFromAsset(assets, typefaceByAssets) }
        typeface?.run {
            this@bindTypefaceByAssets.typeface = this
        }
    }
}
