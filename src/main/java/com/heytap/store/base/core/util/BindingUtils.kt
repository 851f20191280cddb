package com.heytap.store.base.core.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * 布局中 app:imageUrl 的图片加载；placeholder 在加载前显示，error 在加载失败时显示。
 */
@BindingAdapter(value = ["imageUrl", "placeholder", "error"], requireAll = false)
fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
    if (placeholder != null) view.setImageDrawable(placeholder)
    if (url.isNullOrEmpty()) {
        if (error != null) view.setImageDrawable(error)
        return
    }
    ImageLoader.load(url).failure(error).into(view)
}
