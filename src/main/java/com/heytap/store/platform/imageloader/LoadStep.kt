/*
 * Collects placeholder, failure image, size and shape settings through chained setters. into turns
 * them into Glide RequestOptions and starts loading the url into the view.
 */
package com.heytap.store.platform.imageloader

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 一次图片加载的配置，调用 [into] 时以 Glide 执行
 */
class LoadStep(private val url: String?) {

    /**
     * Only its scale type is read; it is set on the view before loading.
     */
    var options: Options? = null
    private var resize: ResizeOptions? = null
    @DrawableRes private var placeholderRes = 0
    @ColorRes private var placeholderColorRes = 0
    @DrawableRes private var failureRes = 0
    private var failureDrawable: Drawable? = null
    private var cornerRadius = 0
    private var circle = false

    fun resize(resizeOptions: ResizeOptions): LoadStep = apply { resize = resizeOptions }

    fun placeholder(@DrawableRes resId: Int): LoadStep = apply { placeholderRes = resId }

    fun placeholderColor(@ColorRes colorRes: Int): LoadStep = apply { placeholderColorRes = colorRes }

    fun failure(@DrawableRes resId: Int): LoadStep = apply { failureRes = resId }

    fun failure(drawable: Drawable?): LoadStep = apply { failureDrawable = drawable }

    fun corners(radiusPx: Int): LoadStep = apply { cornerRadius = radiusPx }

    fun asCircle(): LoadStep = apply { circle = true }

    fun into(imageView: ImageView) {
        val context = imageView.context
        var requestOptions = RequestOptions()
        when {
            // A drawable placeholder wins over a color placeholder. For every resource id here,
            // zero means unset.
            placeholderRes != 0 -> requestOptions = requestOptions.placeholder(placeholderRes)
            placeholderColorRes != 0 ->
                requestOptions = requestOptions.placeholder(ColorDrawable(ContextCompat.getColor(context, placeholderColorRes)))
        }
        if (failureRes != 0) requestOptions = requestOptions.error(failureRes)
        failureDrawable?.let { requestOptions = requestOptions.error(it) }
        // Sets the pixel size Glide decodes to.
        resize?.let { requestOptions = requestOptions.override(it.width, it.height) }
        // The view gets the scale type before the corner check below reads the same option.
        options?.scaleType?.let { imageView.scaleType = it }
        when {
            // A circle crop wins over corners. With CENTER_CROP the image is cropped first and
            // then rounded, so the corners sit on the visible edges. Otherwise only rounding
            // applies: corners(12) with FIT_CENTER gives RoundedCorners(12) alone. A radius of
            // zero or less adds no transform.
            circle -> requestOptions = requestOptions.transform(CircleCrop())
            cornerRadius > 0 && options?.scaleType == ImageView.ScaleType.CENTER_CROP ->
                requestOptions = requestOptions.transform(CenterCrop(), RoundedCorners(cornerRadius))
            cornerRadius > 0 -> requestOptions = requestOptions.transform(RoundedCorners(cornerRadius))
        }
        Glide.with(context).load(url).apply(requestOptions).into(imageView)
    }
}
