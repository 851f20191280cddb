/*
 * View that loads a link in one of two ways. If the path before any '?' ends in .json (in any
 * case), it plays as a looping Lottie animation; otherwise Glide loads it as a picture. Calls
 * chain: loadUrl returns this, autoPlay sets a flag, and intoTarget restarts playback only if a
 * composition exists and nothing is playing.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide

/**
 * 按链接显示图片或 Lottie 动画（.json 链接循环播放，其余按图片加载）。
 */
class LoadImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    private var currentUrl: String? = null

    /** 当前链接；赋值即按 loadUrl 加载 */
    var url: String?
        get() = currentUrl
        set(value) {
            loadUrl(value)
        }

    private var autoPlay = false

    /** 开始加载 url（空串清空显示），返回自身以便接着调用 intoTarget */
    fun loadUrl(url: String?): LoadImageView {
        // The same link as before is ignored, so binding the same url again does not restart
        // loading.
        if (url == currentUrl) return this
        currentUrl = url
        cancelAnimation()
        when {
            url.isNullOrEmpty() -> {
                // Glide is cleared before empty content or Lottie takes over, so a pending picture
                // request does not land on top later.
                Glide.with(this).clear(this)
                setImageDrawable(null)
            }
            url.substringBefore('?').endsWith(".json", ignoreCase = true) -> {
                Glide.with(this).clear(this)
                setAnimationFromUrl(url)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            else -> Glide.with(this).load(url).into(this)
        }
        return this
    }

    /** Lottie 内容在 intoTarget 时保证处于播放状态 */
    fun autoPlay(): LoadImageView {
        autoPlay = true
        return this
    }

    /** 显示 loadUrl 给出的内容（已在加载时显示，这里保证动画在播放） */
    fun intoTarget() {
        if (autoPlay && composition != null && !isAnimating) playAnimation()
    }

    /** 按链接设置图片，空串清空 */
    fun setImageResource(url: String?) {
        loadUrl(url)
    }
}
