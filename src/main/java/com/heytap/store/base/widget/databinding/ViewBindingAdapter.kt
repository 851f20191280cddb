/*
 * Data binding adapters that map custom layout attributes onto View visibility, margins, padding,
 * size, background and elevation. Most of them take nullable values and leave the view untouched
 * on null, so a binding that sets only some attributes changes only those. The layout-param
 * adapters read the current params, change them and assign them back so the view picks up the
 * change.
 */
@file:JvmName("ViewBindingAdapter")

package com.heytap.store.base.widget.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import com.heytap.store.base.widget.view.LoadImageView

/**
 * 优先加载 lottieUrl，为空时加载 imageUrl
 */
@BindingAdapter(value = ["imageUrl", "lottieUrl"], requireAll = false)
fun LoadImageView.loadImageOrLottieCompat(
    imageUrl: String?,
    lottieUrl: String?
) {
    // Lottie takes priority over the image. For example, lottieUrl " " with imageUrl "a.png"
    // selects "a.png", because a blank value counts as missing. When both are missing, an empty
    // string is passed on.
    val url = when {
        !lottieUrl.isNullOrBlank() -> lottieUrl
        !imageUrl.isNullOrBlank() -> imageUrl
        else -> ""
    }
    loadUrl(url).intoTarget()
}

@BindingAdapter("android:bind_selected_to_view")
fun View.bindSelected(isSelected: Boolean) {
    this.isSelected = isSelected
}

/**
 * 设置外边距，为 null 的方向保持不变
 */
@BindingAdapter(
    value = [
        "android:bind_margin_left_to_view",
        "android:bind_margin_top_to_view",
        "android:bind_margin_right_to_view",
        "android:bind_margin_bottom_to_view"
    ],
    requireAll = false
)
/**
 * A null side keeps its current margin.
 */
fun View.bindMargin(
    left: Int? = 0,
    top: Int? = 0,
    right: Int? = 0,
    bottom: Int? = 0
) {
    // A view with no params gets wrap-content margin params, so the margins have somewhere to be
    // stored.
    if (this.layoutParams == null) this.layoutParams =
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // Params that cannot hold margins are left alone, and the call then does nothing.
    if (this.layoutParams !is ViewGroup.MarginLayoutParams) return
    this.layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
        left?.let { leftMargin = it }
        top?.let { topMargin = it }
        right?.let { rightMargin = it }
        bottom?.let { bottomMargin = it }
    }
}

/**
 * 设置内边距，为 null 的方向保持原值
 */
@BindingAdapter(
    value = [
        "android:bind_padding_left_to_view",
        "android:bind_padding_top_to_view",
        "android:bind_padding_right_to_view",
        "android:bind_padding_bottom_to_view"
    ],
    requireAll = false
)
fun View.bindPadding(
    left: Int? = 0,
    top: Int? = 0,
    right: Int? = 0,
    bottom: Int? = 0
) {
    // Each null side falls back to the current padding. For example, (null, 8, null, 8) keeps left
    // and right and sets top and bottom to 8.
    this.setPadding(
        left ?: this.paddingLeft,
        top ?: this.paddingTop,
        right ?: this.paddingRight,
        bottom ?: this.paddingBottom
    )
}

/**
 * 初始化View是否可见
 * [View.VISIBLE] [View.INVISIBLE] [View.GONE]
 */
@BindingAdapter("android:bind_visibility_to_view")
fun View.bindVisibility(visibility: Int?) {
    visibility?.let {
        // Any value other than these three constants is ignored, and the current visibility stays.
        when (it) {
            View.VISIBLE -> this.visibility = View.VISIBLE
            View.INVISIBLE -> this.visibility = View.INVISIBLE
            View.GONE -> this.visibility = View.GONE
        }
    }
}

/**
 * 定义刷新方法,动态修改View是否可见
 * [View.VISIBLE] [View.GONE]
 */
@BindingAdapter("android:bind_visible_or_gone_boolean_to_view")
fun View.bindVisibleOrGone(isVisible: Boolean?) {
    isVisible?.let {
        // False removes the view from layout entirely.
        this.visibility = if (it) View.VISIBLE else View.GONE
    }
}

/**
 * 定义刷新方法,动态修改View是否可见
 * [View.VISIBLE] [View.INVISIBLE]
 */
@BindingAdapter("android:bind_visible_or_invisible_boolean_to_view")
fun View.bindVisibleOrInvisible(isVisible: Boolean?) {
    isVisible?.let {
        // False hides the view but keeps its space in the layout.
        this.visibility = if (it) View.VISIBLE else View.INVISIBLE
    }
}

/**
 * 背景色（颜色值）
 * @param color Int
 */
@BindingAdapter("android:bind_background_color_to_view")
fun View.bindBackgroundColor(color: Int?) {
    color?.let { mColor ->
        setBackgroundColor(mColor)
    }
}

/**
 * 背景色资源
 * @param colorRes Int
 */
@BindingAdapter("android:bind_background_color_res_to_view")
fun View.bindBackgroundColorResource(@ColorRes colorRes: Int?) {
    // The colour resource goes through the drawable lookup, which turns a colour resource into a
    // ColorDrawable background.
    colorRes?.let { res ->
        bindBackgroundResource(res)
    }
}

/**
 * 背景色资源
 * @param resId Int
 */
@BindingAdapter("android:bind_background_drawable_res_to_view")
fun View.bindBackgroundResource(@DrawableRes resId: Int?) {
    // If the lookup returns null, the existing background stays.
    resId?.let { id ->
        ResourcesCompat.getDrawable(resources, id, null)?.let { background ->
            ViewCompat.setBackground(this, background)
        }
    }
}

/**
 * 背景图 Drawable
 * @param drawable Drawable?
 */
@BindingAdapter("android:bind_background_drawable_to_view")
fun View.bindBackgroundDrawable(drawable: Drawable?) {
    // A null drawable clears the background.
    ViewCompat.setBackground(this, drawable)
}

/**
 * 控件宽高尺寸修改
 * @param width Int? 尺寸
 * @param height Int? 尺寸
 */
@BindingAdapter(value = ["android:bind_width_to_view", "android:bind_height_to_view"], requireAll = false)
fun View.bindSizeDimension(@Dimension width: Int?, @Dimension height: Int?) {
    // A null width or height keeps that dimension. Values are raw pixels or layout constants such
    // as match_parent.
    val layoutParams = this.layoutParams
    width?.let { layoutParams.width = width }
    height?.let { layoutParams.height = height }
    this.layoutParams = layoutParams
}

/**
 * 控件宽高尺寸修改
 * @param width Int 尺寸资源
 * @param height Int 尺寸资源
 */
@BindingAdapter(value = ["android:bind_width_res_to_view", "android:bind_height_res_to_view"], requireAll = false)
fun View.bindSizeDimenRes(@DimenRes width: Int = 0, @DimenRes height: Int = 0) {
    val layoutParams = this.layoutParams
    // Zero is never a valid resource id, so it marks a dimension that was not set.
    // getDimensionPixelOffset truncates, so 10.7px becomes 10.
    if (width != 0) layoutParams.width = resources.getDimensionPixelOffset(width)
    if (height != 0) layoutParams.height = resources.getDimensionPixelOffset(height)
    this.layoutParams = layoutParams
}

/**
 * 背景色tint
 * @param color Int
 */
@BindingAdapter("android:bind_background_tint_to_view")
fun View.bindTintBackground(@ColorInt color: Int) {
    // The tint applies to the current background, and the single colour is used for every state.
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

/**
 * [verticalEnable]  是否开启阴影
 * [verticalHeight]  阴影的远近
 */
@BindingAdapter(value = ["android:bind_enable_elevation_to_layout", "android:bind_enable_elevation_size"])
fun View.bindEnableElevation(verticalEnable: Boolean, verticalHeight: Float = 10f) {
    // requireAll is left at its default, so both attributes must be present for this adapter to
    // apply. When enabled, the shadow follows the view bounds; when disabled, elevation is zero
    // and the outline comes from the background.
    this.outlineProvider = if (verticalEnable) ViewOutlineProvider.BOUNDS else ViewOutlineProvider.BACKGROUND
    this.elevation = if (verticalEnable) verticalHeight else 0f
}
