/*
 * Shows a title with an optional tag image, loaded from a URL, ahead of it. init inflates the
 * layout, finds the title and tag views, and copies any text, ellipsize, maxLines, colour and size
 * attributes onto the title. setTextViewWithTag decides whether the tag shows, sizes it to the
 * title's text height, and prefixes the title with ICON_PLACEHOLDER. setText turns that prefix
 * into a blank VerticalCenterImageSpan as wide as the icon, so the text leaves room for the image,
 * which the ImageView draws.
 */
package com.heytap.store.product.businessbase.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.base.core.util.ImageSizeUtil
import com.heytap.store.sdk.R

import java.lang.ref.WeakReference

/**
 * Description:title+tag(iconUrl)文本
 */
@SuppressLint("CustomViewStyleable")
class TagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Six characters long, which matches the span end that setText hard-codes.
         */
        private const val ICON_PLACEHOLDER = "[icon]"
    }

    private val tvTitle: TextView
    private val ivTag: ImageView

    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.pf_product_tag_textview_layout, this)
        tvTitle = rootView.findViewById(R.id.tv_title)
        ivTag = rootView.findViewById(R.id.iv_tag)

        val array = context.obtainStyledAttributes(attrs, R.styleable.PfProductTagTextView)
        initView(array)
        array.recycle()
    }

    /**
     * Values 1 to 4 map to TruncateAt; any other value, including the -1 default used when
     * reading, gives null and leaves the title's ellipsize as it was.
     */
    private fun getTextViewEllipsize(value: Int): TextUtils.TruncateAt? {
        return when (value) {
            1 -> TextUtils.TruncateAt.START
            2 -> TextUtils.TruncateAt.MIDDLE
            3 -> TextUtils.TruncateAt.END
            4 -> TextUtils.TruncateAt.MARQUEE
            else -> null
        }
    }

    @SuppressLint("ResourceType")
    private fun initView(array: TypedArray) {
        // indexCount covers only attributes actually set, so unset ones keep the TextView's
        // defaults.
        val count = array.indexCount
        for (i in 0 until count) {
            val attr = array.getIndex(i)
            val android_text = R.styleable.PfProductTagTextView_android_text
            val android_ellipsize = R.styleable.PfProductTagTextView_android_ellipsize
            val android_maxLines = R.styleable.PfProductTagTextView_android_maxLines
            val android_textColor = R.styleable.PfProductTagTextView_android_textColor
            val android_textSize = R.styleable.PfProductTagTextView_android_textSize
            when (attr) {
                android_text -> {
                    val text = array.getString(android_text) ?: ""
                    tvTitle.text = text
                }

                android_ellipsize -> {
                    val ellipsize = getTextViewEllipsize(
                        array.getInt(
                            android_ellipsize,
                            -1
                        )
                    )
                    if (null != ellipsize) tvTitle.ellipsize = ellipsize
                }

                android_maxLines -> {
                    tvTitle.maxLines = array.getInt(android_maxLines, 0)
                }

                android_textColor -> {
                    array.getColorStateList(android_textColor)
                        ?.let {
                            tvTitle.setTextColor(it)
                        }
                }

                android_textSize -> {
                    val textSize = array.getDimension(android_textSize, 0f)
                    // getDimension already returns pixels, hence the pixel unit; a size of zero
                    // counts as unset.
                    if (textSize != 0f) tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
            }
        }
    }

    /**
     * The size is applied only when the ImageView's layoutParams are
     * ConstraintLayout.LayoutParams; assigning them back makes the new size take effect.
     */
    private fun setIcon(iconUrl: String, width: Int, height: Int) {
        ImageLoader.load(iconUrl, ivTag)
        (ivTag.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            this.width = width
            this.height = height
            ivTag.layoutParams = this
        }
    }

    /**
     * Always null, so a BitmapDrawable built from it draws nothing and only gives the span a
     * width.
     */
    private val nullBitmap: Bitmap?
        get() = null

    /**
     * The span always covers indices 0 to 6, so it lines up only when the placeholder leads the
     * title, as setTextViewWithTag arranges. Its drawable is specifiedWidth wide and zero high.
     */
    fun setText(title: String, specifiedWidth: Int = 0) {
        val span = SpannableString(title)
        if (title.contains(ICON_PLACEHOLDER)) {
            val drawable: Drawable = BitmapDrawable(resources, nullBitmap)
            drawable.setBounds(0, 0, specifiedWidth, 0)
            span.setSpan(VerticalCenterImageSpan(drawable), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvTitle.text = span
    }

    fun setTextViewWithTag(tagIconUrl: String?, title: String) {
        var originWidth = 0
        var originHeight = 0

        var visibility = GONE
        // The tag shows only for a non-empty URL for which ImageSizeUtil reports a non-zero width
        // and height; otherwise the ImageView stays GONE and the title is set alone.
        if (!tagIconUrl.isNullOrEmpty()) {
            originWidth = ImageSizeUtil.getImageOriginalWight(tagIconUrl)
            originHeight = ImageSizeUtil.getImageOriginalHeight(tagIconUrl)
            if (originHeight != 0 && originWidth != 0) {
                visibility = VISIBLE
                originWidth = SizeUtils.dp2px(originWidth / 3f)
                originHeight = SizeUtils.dp2px(originHeight / 3f)
            }
        }
        ivTag.visibility = visibility

        if (ivTag.visibility == VISIBLE) {
            // The icon is as high as the text size in pixels and keeps the image's aspect ratio.
            // With a 42px text size and values of 90 by 36, the icon is 105 by 42.
            val iconWidth = (tvTitle.textSize * (originWidth * 1.0f / originHeight)).toInt()
            val iconHeight = tvTitle.textSize.toInt()
            setText("$ICON_PLACEHOLDER$title", iconWidth)
            // The assertion holds because VISIBLE is set only inside the non-empty branch.
            setIcon(tagIconUrl!!, iconWidth, iconHeight)
        } else
            setText(title)
    }

    private class VerticalCenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        private var paddingEnd: Int = ContextGetterUtils.getApp().resources
            .getDimensionPixelSize(R.dimen.pf_product_icon_tv_icon_margin_end)
        private var weakRef: WeakReference<Drawable>? = null
        /**
         * If the weak reference has been cleared, the drawable is fetched again from ImageSpan.
         */
        private fun getCachedDrawable(): Drawable {
            var d = weakRef?.get()
            if (d == null) {
                d = drawable
                weakRef = WeakReference(d)
            }
            return d!!
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val d = getCachedDrawable()
            canvas.save()
            val fm = paint.fontMetricsInt
            // Adding descent to the baseline y and subtracting half the font height gives the
            // text's centre line, and taking off half the drawable height gives the drawable's
            // top. With y 100, ascent -40, descent 10 and a 20px drawable: 100 + 10 - 25 - 10 =
            // 75.
            val transY = (y + fm.descent
                - (fm.descent - fm.ascent) / 2
                - (d.bounds.bottom - d.bounds.top) / 2)
            canvas.translate(x, transY.toFloat())
            d.draw(canvas)
            canvas.restore()
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val d = getCachedDrawable()
            val bounds = d.bounds
            // Centres the drawable's height on the font's middle; for setText's zero-height
            // drawable, ascent and descent both become centerY.
            if (fm != null) {
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.descent - fmPaint.ascent
                val drHeight = bounds.bottom - bounds.top
                val centerY = fmPaint.ascent + fontHeight / 2
                fm.ascent = centerY - drHeight / 2
                fm.top = fm.ascent
                fm.descent = centerY + drHeight / 2
                fm.bottom = fm.descent
            }
            // For setText's drawable this is specifiedWidth plus the end margin, which is the
            // blank room the text leaves before it starts.
            return bounds.right + paddingEnd
        }
    }
}
