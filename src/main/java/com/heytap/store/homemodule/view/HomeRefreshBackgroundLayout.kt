package com.heytap.store.homemodule.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.heytap.store.homemodule.utils.getHomeBannerBgHeightPx
import com.heytap.store.homemodule.utils.getParallaxBannerHeightPx
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.sdk.R

class HomeRefreshBackgroundLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var imageView: ImageView
    var isThemed: Boolean = false
    var hasResetViewHeight: Boolean = false
    fun updateDisplay(url: String?, colorString: String?, fromTheme: Boolean) {
        val color = ThemeUtils.parseColorSafely(colorString, Color.TRANSPARENT)
        updateDisplay(url, color, fromTheme)
    }

    fun adjustRefreshBgLayout(offsetTop: Int, isRemoveStatusBarHeight: Boolean) {
        val parallaxHeight = getParallaxBannerHeightPx(context, isRemoveStatusBarHeight)
        val bgHeight = getHomeBannerBgHeightPx(context)
        imageView.layoutParams.height = parallaxHeight
        val layoutParam = layoutParams as MarginLayoutParams
        // The layout's bottom lands at parallaxHeight - offsetTop, e.g. bg 600, parallax 400,
        // offset 50 gives margin -250.
        layoutParam.topMargin = -bgHeight + parallaxHeight - offsetTop
        layoutParam.height = bgHeight
        layoutParams = layoutParam
    }

    fun updateDisplay(url: String?, color: Int?, fromTheme: Boolean) {
        // A themed display is never replaced by a non-theme update; only another theme call or
        // clearDisplay lifts the lock.
        if (fromTheme.not() && isThemed) return
        isThemed = fromTheme
        if (url.isNullOrBlank().not()) {
            Glide.with(context)
                .load(url)
                .into(imageView)
        }
        color?.let {
            setBackgroundColor(it)
        }
    }

    fun resetRefreshBgLayout(isRemoveStatusBarHeight: Boolean, offsetTop: Int) {
        // Runs only once, as nothing shown clears this flag.
        if (hasResetViewHeight) {
            return
        }
        val parallaxHeight = if (offsetTop == 0) {
            getParallaxBannerHeightPx(context, isRemoveStatusBarHeight)
        } else {
            offsetTop
        }
        val doubleHeight = parallaxHeight * 2
        imageView.layoutParams.height = doubleHeight
        val layoutParam = layoutParams as MarginLayoutParams
        // Doubled height with a negative margin puts half the layout above the top edge, e.g.
        // parallax 300 gives height 600 and margin -300.
        layoutParam.topMargin = -parallaxHeight
        layoutParam.height = doubleHeight
        layoutParams = layoutParam
        hasResetViewHeight = true
    }

    fun clearDisplay() {
        isThemed = false
        Glide.with(context).clear(imageView)
        imageView.setBackgroundColor(Color.TRANSPARENT)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ThemeUtils.setForceDarkAllowed(false, this)
        // imageView is lateinit, so the other methods throw if called before inflation finishes.
        imageView = findViewById(R.id.home_store_banner_head_image)
    }

}
