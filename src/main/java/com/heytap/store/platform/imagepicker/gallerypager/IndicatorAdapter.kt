/*
 * Builds one indicator view per ColorListEntity by inflating a tab item layout, rounding its image
 * view's corners and filling it with a solid color, a diagonal gradient or a loaded image. The
 * host marks the current item by calling highLightIndicator, which gives the item's iv_selected
 * child a circle background, and clears the mark with restoreIndicator.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.imageloader.LoadStep
import com.heytap.store.platform.imageloader.Options
import com.heytap.store.platform.imageloader.ResizeOptions
import com.heytap.store.platform.imagepicker.R
import com.heytap.store.platform.tools.SizeUtils

class IndicatorAdapter(val context: Context, val list: List<ColorListEntity>) : IndicatorBaseAdapter<View>() {

    private fun setColor(view: ImageView, entity: ColorListEntity) {
        if (entity.getType() == ColorListType.ColorString) {
            // The color string is split on commas and each part goes through Color.parseColor, so
            // "#FF0000,#0000FF" gives two ints and a gradient, while a malformed part throws and
            // is caught in getView.
            val colorInts = entity.getColor().split(",").map { Color.parseColor(it) }.toIntArray()
            when {
                colorInts.size == 1 -> {
                    view.setImageDrawable(ColorDrawable(colorInts[0]))
                } //单色
                colorInts.size >= 2 -> {
                    // With two or more colors the gradient runs from top-left to bottom-right in
                    // list order.
                    val gradientDrawable = GradientDrawable(
                            GradientDrawable.Orientation.TL_BR, colorInts
                    )
                    view.setImageDrawable(gradientDrawable)
                } //渐变色
            }
        } else {
            // Any other type treats getColor() as an image source, center-cropped and resized to a
            // 20dp square.
            val loadStep: LoadStep = ImageLoader.load(entity.getColor())
            val options = Options()
            options.scaleType = ImageView.ScaleType.CENTER_CROP
            loadStep.options = options
            loadStep.resize(ResizeOptions(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f)))
                    .into(view)
        }
    }

    private fun setRectRadius(view: View, value: Float) {
        //圆角
        view.outlineProvider = object : ViewOutlineProvider() {
            // The outline is read from the view's current size each time it is asked for, so the
            // rounded rectangle follows the laid-out width and height; clipToOutline below makes
            // the rounding clip the drawn image.
            override fun getOutline(view: View, outline: Outline) {
                val left = 0
                val top = 0
                val right = view.width
                val bottom = view.height
                outline.setRoundRect(left, top, right, bottom, value)
            }
        }
        view.clipToOutline = true

    }

    override fun getCount() = list.size

    /**
     * The nullable cast means an item without an iv_selected child is left alone instead of
     * failing.
     */
    override fun restoreIndicator(indicatorView: View) {
        (indicatorView.findViewById(R.id.iv_selected) as View?)?.background = null
    }

    override fun highLightIndicator(indicatorView: View) {
        (indicatorView.findViewById(R.id.iv_selected) as View?)?.background = ContextCompat.getDrawable(context, R.drawable.pf_ip_indicator_circle)
    }

    override fun getView(position: Int, parent: ViewGroup): View {
        val view = View.inflate(context, com.heytap.store.platform.imagepicker.R.layout.pf_ip_tab_item, null)
        val viewTabItem = view.findViewById<ImageView>(R.id.v_tab_item)
        try {
            // Corner radius is 10dp; a parse or load failure is printed and the item is still
            // returned, possibly with no fill.
            setRectRadius(viewTabItem, SizeUtils.dp2px(10F).toFloat())
            setColor(viewTabItem, list[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }
}
