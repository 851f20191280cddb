/*
 * Supplies data binding adapters so layout attributes can set text colour, visibility, images and
 * debounced click handlers. Each adapter is a static function on one object, which generated
 * binding code calls whenever the bound expression's value changes.
 */
package com.heytap.store.product.common.databinding

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.heytap.store.product.productdetail.utils.NoFastClickListener

object ViewKt {
    /**
     * 设置字体颜色
     */
    @BindingAdapter(value = ["bindingTextColor"])
    @JvmStatic
    fun isGone(view: TextView, color: Int) {
        // Shares the name isGone with the visibility adapter below; binding reaches it through
        // bindingTextColor, and color is a packed ARGB int, not a resource id.
        view.setTextColor(color)
    }

    /**
     * 设置字体颜色
     */
    @BindingAdapter(value = ["textColorString"])
    @JvmStatic
    fun setTextColorString(view: TextView, phoneInput: String?) {
        // A null string leaves the current colour unchanged.
        if (phoneInput == null) {
            return
        }
        try {
            view.setTextColor(Color.parseColor(phoneInput))
        } catch (throwable: Throwable) {
            // Any string parseColor rejects falls back to black; for example "#FF0000" gives red,
            // while "#12" throws and gives black.
            view.setTextColor(Color.BLACK)
        }
    }

    /**
     * View.GONE
     *
     * @param view
     * @param isGone
     */
    @JvmStatic
    @BindingAdapter("isGone")
    fun isGone(view: View, isGone: Boolean) {
        // GONE removes the view from layout, unlike isInVisible, which keeps its space.
        view.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * view.INVISIBLE
     *
     * @param view
     * @param isInVisible
     */
    @JvmStatic
    @BindingAdapter("isInVisible")
    fun isInVisible(view: View, isInVisible: Boolean) {
        view.visibility = if (isInVisible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 防快速点击的点击事件
     *
     * @param view
     * @param action
     */
    @JvmStatic
    @BindingAdapter("noFastClickListener")
    fun noFastClickListener(view: View, action: Runnable?) {
        // Replaces any existing click listener; a null action still installs one that does nothing
        // on click.
        view.setOnClickListener(object : NoFastClickListener() {
            override fun onNoFastClick(v: View) {
                action?.run()
            }
        })
    }

    /**
     * 设置图片
     *
     * @param imageView
     * @param resId
     */
    @JvmStatic
    @BindingAdapter("imageResId")
    fun setSrc(imageView: ImageView, resId: Int?) {
        // A null id leaves the current image in place.
        if (resId == null) {
            return
        }
        imageView.setImageResource(resId)
    }
}
