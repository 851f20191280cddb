/*
 * A tab view that shows one of three things for a HomeTabItemBean: a Glide image for tabType 1 or
 * 2, a looping Lottie animation for 3 or 4, or text for anything else. onFinishInflate must run
 * first because it looks up the child views and the tab height. setTabBean then loads the URLs and
 * sets which child is visible. onSelectedChanged swaps between normal and selected URLs, and a
 * loaded animation resizes its view to keep its aspect ratio. If an animation fails to load, the
 * tab falls back to text by changing the bean's tabType.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.sdk.R

class HomeCustomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This bean is shared with the caller, and resetToTextStyle writes tabType 0 into it.
     */
    private var mTabBean: HomeTabItemBean? = null
    private var mTypeface: Typeface? = null

    /**
     * This is the tab height in pixels. It stays 0 until onFinishInflate, and while it is 0 icon
     * resizing is skipped.
     */
    private var mHeight = 0
    private var mImageView: ImageView? = null
    private var mAnimView: LottieAnimationView? = null
    private var mTabName: AppCompatTextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mHeight =
            context.resources.getDimensionPixelSize(R.dimen.pf_home_top_tab_height)
        mImageView = findViewById(R.id.image_normal)
        mAnimView = findViewById(R.id.lottie_anim)
        mTabName = findViewById(R.id.tab_name)
    }

    private fun initRes() {
        val bean = mTabBean ?: return
        // Types 1 and 2 use URL index 0 and types 3 and 4 use index 2. A list that is too short
        // yields an empty string.
        if (bean.tabType == 1 || bean.tabType == 2) {
            updateImageUri(bean.imageUrls.getOrElse(0){""})
        }
        if (bean.tabType == 3 || bean.tabType == 4) {
            updateAnimUri(bean.imageUrls.getOrElse(2){""})
        }
        if (!bean.name.isNullOrEmpty()) {
            mTabName?.text = bean.name
        }
    }

    private fun resetToTextStyle() {
        val bean = mTabBean
        if (bean != null) {
            bean.tabType = 0
            if (!bean.name.isNullOrEmpty()) {
                mTabName?.text = bean.name
            } else {
                mTabName?.text = "推荐"
            }
            updateContentVisibility()
        }
    }

    fun onSelectedChanged(isSelected: Boolean) {
        // The text size is set even when no bean has been given yet.
        mTabName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) 14F else 13F)
        val tabBean = mTabBean
        // Swapping needs exactly four URLs: index 0 and 1 hold the normal and selected images, and
        // index 2 and 3 hold the normal and selected animations.
        if (tabBean == null || tabBean.imageUrls.size != 4) {
            return
        }

        if (tabBean.tabType == 2) {
            if (isSelected) {
                updateImageUri(tabBean.imageUrls.getOrElse(1){""})
            } else {
                updateImageUri(tabBean.imageUrls.getOrElse(0){""})
            }
        } else if (tabBean.tabType == 4) {
            if (isSelected) {
                updateAnimUri(tabBean.imageUrls.getOrElse(3){""})
            } else {
                updateAnimUri(tabBean.imageUrls.getOrElse(2){""})
            }
        }
    }

    private fun updateImageUri(uri: String) {
        mImageView?.let {
            Glide.with(it).load(uri)
                .apply(
                    RequestOptions().set(
                        GifOptions.DECODE_FORMAT,
                        DecodeFormat.PREFER_ARGB_8888
                    )
                )
                .into(it)
        }
    }

    /**
     * This scales the icon's width to fit the tab height while keeping the source aspect ratio. It
     * only changes the view that matches the tabType.
     */
    private fun updateIconSize(anchorHeight: Int, anchorWidth: Int) {
        val tabBean = mTabBean ?: return
        if (anchorHeight > 0 && anchorWidth > 0 && mHeight > 0) {
            // Integer arithmetic truncates. For example, mHeight 48, anchorHeight 100 and
            // anchorWidth 50 give 24.
            val newWidth = mHeight * anchorWidth / anchorHeight
            if (tabBean.tabType == 1 || tabBean.tabType == 2) {
                mImageView?.layoutParams?.width = newWidth
                requestLayout()
            } else if (tabBean.tabType == 3 || tabBean.tabType == 4) {
                mAnimView?.layoutParams?.width = newWidth
                requestLayout()
            }
        }
    }

    private fun updateAnimUri(url: String) {
        val animView = mAnimView
        if (animView != null) {
            animView.addLottieOnCompositionLoadedListener { composition ->
                if (mHeight == 0) {
                    return@addLottieOnCompositionLoadedListener
                }
                val rect = composition.bounds
                // The composition's height and width are passed in that order to match the
                // parameters.
                updateIconSize(rect.bottom - rect.top, rect.right - rect.left)
            }
            // This switches the tab to text and hides both the image and the animation.
            animView.setFailureListener {
                //切换动效时，有可能合成做图失败，兜底处理，使用文字样式
                resetToTextStyle()
            }
            animView.setAnimationFromUrl(url)
            animView.playAnimation()
            // The animation loops indefinitely once it starts.
            animView.setRepeatCount(LottieDrawable.INFINITE)
        }
    }

    private fun updateContentVisibility() {
        val bean = mTabBean ?: return
        visibility = VISIBLE
        if (bean.tabType == 1 || bean.tabType == 2) {
            mImageView?.visibility = VISIBLE
            mAnimView?.visibility = GONE
            mTabName?.visibility = GONE
        } else if (bean.tabType == 3 || bean.tabType == 4) {
            mImageView?.visibility = GONE
            mAnimView?.visibility = VISIBLE
            mTabName?.visibility = GONE
        } else {
            mTabName?.typeface = mTypeface
            mTabName?.visibility = VISIBLE
            mImageView?.visibility = GONE
            mAnimView?.visibility = GONE
        }
    }

    /**
     * Resources load first, then visibility is applied for the same tabType.
     */
    fun setTabBean(tabBean: HomeTabItemBean) {
        mTabBean = tabBean
        initRes()
        updateContentVisibility()
    }

    fun setTextViewColor(@ColorInt normal: Int, @ColorInt selected: Int) {
        mTabName?.setTextColor(createColorStateList(normal, selected))
    }

    companion object {
        /**
         * ColorStateList uses the first spec that matches, so the selected state is listed first.
         * EMPTY_STATE_SET matches any state, which makes normal the fallback color.
         */
        private fun createColorStateList(@ColorInt normal: Int, @ColorInt selected: Int): ColorStateList {
            val states = arrayOfNulls<IntArray>(2)
            val colors = IntArray(2)
            states[0] = SELECTED_STATE_SET
            colors[0] = selected
            states[1] = EMPTY_STATE_SET
            colors[1] = normal
            return ColorStateList(states, colors)
        }
    }
}
