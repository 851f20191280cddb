/*
 * Builds, in code, a horizontal row of an icon and a single-line white text, and lets the caller
 * switch it between a picture style and a text style. The icon comes either from a URL loaded
 * through Glide or from a ready Drawable. A failed URL load is reported through the
 * ShowContextCallBack. The content setters never change visibility; only the two
 * setDefaultProperties methods choose which child is shown.
 */
package com.heytap.store.base.core.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.heytap.store.base.core.util.DisplayUtil

/**
 * 悬浮在页面左侧的"返回来源应用"按钮：显示一张图片、一个应用图标或一段文字。
 */
class ReturnView(context: Context) : LinearLayout(context) {

    /**
     * Told when the URL image fails to load.
     */
    interface ShowContextCallBack {
        fun onFailureLoadImg()
    }

    private val iconView = ImageView(context)
    private val textView = TextView(context)
    private var callBack: ShowContextCallBack? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        textView.maxLines = 1
    }

    fun setShowContextCallBack(callBack: ShowContextCallBack?) {
        this.callBack = callBack
    }

    /** 网络图片，加载失败时回调 onFailureLoadImg */
    fun setIcon(url: String) {
        // The listener reads the callBack field when the failure happens, so a callback set after
        // this call is still used.
        Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                callBack?.onFailureLoadImg()
                // Returning false lets Glide finish its usual failure handling on iconView.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
        }).into(iconView)
    }

    fun setIcon(drawable: Drawable) {
        iconView.setImageDrawable(drawable)
    }

    fun setText(text: String?) {
        textView.text = text
    }

    /** 图片样式：只显示图片，无背景 */
    fun setDefaultPropertiesForPic() {
        iconView.visibility = View.VISIBLE
        textView.visibility = View.GONE
        val size = DisplayUtil.dip2px(context, 40f)
        // Replaces the wrap-content params from init with a fixed 40dp square.
        iconView.layoutParams = LayoutParams(size, size)
        // Clears any background left by the text style.
        background = null
        setPadding(0, 0, 0, 0)
    }

    /** 文字样式：半透明深色圆角底，右侧圆角 */
    fun setDefaultPropertiesForText() {
        iconView.visibility = View.GONE
        textView.visibility = View.VISIBLE
        val radius = DisplayUtil.dip2px(context, 14f).toFloat()
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#99000000"))
            // Pairs of x/y radii for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the right-hand corners are rounded.
            cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
        }
        // Horizontal padding is 10dp and vertical padding 5dp. The picture style resets both to
        // zero.
        val h = DisplayUtil.dip2px(context, 10f)
        val v = DisplayUtil.dip2px(context, 5f)
        setPadding(h, v, h, v)
    }
}
