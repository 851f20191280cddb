/*
 * A title `TextView` paired with an optional tag image shown at the start of the text. The layout
 * is inflated in `init`, and the styleable attributes are copied onto the inner title.
 * `setTextViewWithTag` sizes the tag from the image size read from its URL, scaled to the title's
 * text size. It then prefixes the text with a placeholder that `VerticalCenterImageSpan` turns
 * into blank space as wide as the tag, so the text starts after the image. `ivTag` is sized to
 * that same width and to the text size as height.
 */
package com.heytap.store.homemodule.widget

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
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.ImageSizeUtil
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.sdk.R
import java.lang.ref.WeakReference

class TagTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(
        context,
        attrs,
        defStyleAttr
) {

    companion object{
        /**
         * Six characters long, which is why `setText` spans exactly indices 0 until 6.
         */
        private const val ICON_PLACEHOLDER = "[icon]"
    }

    private val tvTitle: TextView
    private val ivTag: ImageView

    private val nullBitmap:Bitmap? = null


    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pf_home_tag_textview_layout, this)
        tvTitle = contentView.findViewById(R.id.tv_title)
        ivTag = contentView.findViewById(R.id.iv_tag)
        // The typed array is read and then recycled straight away, so `initView` must not keep it.
        context.obtainStyledAttributes(
                attrs,
                R.styleable.TagTextView)
                .apply {
                    initView(this)
                    recycle()
                }
    }

    /**
     * Walks only the attributes actually set in XML and forwards each one to `tvTitle`.
     */
    private fun initView(typedArray: TypedArray) {
        typedArray.apply {
            val count = indexCount
            for (i in 0 until count) {
                val attr = getIndex(i)
                when (attr) {
                    R.styleable.TagTextView_android_text -> {
                        val text = getString(R.styleable.TagTextView_android_text) ?: ""
                        tvTitle.text = text
                    }
                    R.styleable.TagTextView_android_ellipsize -> {
                        getTextViewEllipsize(getInt(attr, -1))?.let {
                            tvTitle.ellipsize = it
                        }
                    }
                    R.styleable.TagTextView_android_maxLines -> {
                        tvTitle.maxLines = getInt(attr, 0)
                    }
                    R.styleable.TagTextView_android_textColor -> {
                        getColorStateList(attr)?.let {
                            tvTitle.setTextColor(it)
                        }
                    }
                    // `getDimension` yields pixels while `textSize` expects sp, hence the
                    // conversion; a zero or missing value keeps the layout's size.
                    R.styleable.TagTextView_android_textSize -> {
                        getDimension(attr, 0f).apply {
                            if (this != 0f) {
                                tvTitle.textSize = DisplayUtil.px2sp(context, this).toFloat()
                            }
                        }
                    }
                    R.styleable.TagTextView_android_gravity -> {
                        getInt(attr, -1).apply {
                            if (this > 0) {
                                tvTitle.gravity = this
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the framework's ellipsize enum values: 1 start, 2 middle, 3 end, 4 marquee. Any other
     * value returns null and leaves `ellipsize` unchanged.
     */
    private fun getTextViewEllipsize(index: Int): TextUtils.TruncateAt? {
        return when (index) {
            1 -> TextUtils.TruncateAt.START
            2 -> TextUtils.TruncateAt.MIDDLE
            3 -> TextUtils.TruncateAt.END
            4 -> TextUtils.TruncateAt.MARQUEE
            else -> null
        }
    }

    /**
     * Image span centred on the text's vertical middle, with a trailing gap from
     * `pf_home_tag_tv_icon_margin_end`.
     */
    private class VerticalCenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        private var weakRef: WeakReference<Drawable>? = null

        private var paddingEnd:Int = 0

        init {
            val res = ContextGetterUtils.app.resources
            paddingEnd = res.getDimensionPixelSize(R.dimen.pf_home_tag_tv_icon_margin_end)
        }

        /**
         * Keeps a weak reference so `draw` and `getSize` reuse the same drawable until it is
         * collected, then fetches it again from `drawable`.
         */
        private fun getCachedDrawable(): Drawable {
            val wr = weakRef
            var d = wr?.get()
            if (d == null) {
                d = drawable
                weakRef = WeakReference(d)
            }
            return d!!
        }

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val b = getCachedDrawable()
            canvas.save()

            // Center the drawable on the text's vertical center
            val fm = paint.fontMetricsInt
            // Example: ascent -30, descent 8, baseline y=100 and drawable height 20 give
            // 100+8-19-10 = 79, so the drawable spans 79 to 99 around the text centre at 89.
            val transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (b.bounds.bottom - b.bounds.top) / 2
            canvas.translate(x, transY.toFloat())

            b.draw(canvas)
            canvas.restore()
        }

        /**
         * Adjusts the line metrics so the span is centred like `draw`. Example: ascent -30,
         * descent 8 gives centerY -11, and height 20 sets ascent/top to -21 and descent/bottom to
         * -1. The advance is the drawable's right bound plus `paddingEnd`.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val b = getCachedDrawable()

            if (fm != null) {
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.descent - fmPaint.ascent
                val drHeight = b.bounds.bottom - b.bounds.top
                val centerY = fmPaint.ascent + fontHeight / 2

                fm.ascent = centerY - drHeight / 2
                fm.top = fm.ascent
                fm.bottom = centerY + drHeight / 2
                fm.descent = fm.bottom
            }
            return b.bounds.right + paddingEnd
        }
    }

    private fun setIcon(url: String?, iconWidth: Int, iconHeight: Int) {
        ImageLoader.load(url, ivTag)
        val params = ivTag.layoutParams as? LayoutParams
        params?.apply {
            width = iconWidth
            height = iconHeight
            ivTag.layoutParams = this
        }
    }

    /**
     * `iconTagWidth` sets the reserved width. The span is applied whenever the placeholder occurs
     * anywhere, but it always covers the first six characters.
     */
    fun setText(text: String, iconTagWidth: Int = 0) {
        val ssbTitle = SpannableString(text)
        if (text.contains(ICON_PLACEHOLDER)) {
            // Empty span that reserves room for the tag image over the placeholder
            val img = BitmapDrawable(resources, nullBitmap).apply {
                setBounds(0, 0, iconTagWidth, 0)
            }
            ssbTitle.setSpan(VerticalCenterImageSpan(img), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        tvTitle.text = ssbTitle
    }

    fun setTextViewWithTag(tagUrl: String?, tvName: String) {
        var iconWidth = 0
        var iconHeight = 0
        var tagVisibility = GONE
        // Both original dimensions must be non-zero, so the width-to-height ratio below never
        // divides by zero. Each one becomes a third of itself in dp. For example, 90x30 becomes
        // dip2px(30) by dip2px(10).
        if (!tagUrl.isNullOrEmpty()) {
            iconWidth = ImageSizeUtil.getImageOriginalWight(tagUrl)
            iconHeight = ImageSizeUtil.getImageOriginalHeight(tagUrl)
            if (iconHeight != 0 && iconWidth != 0) {
                iconWidth = DisplayUtil.dip2px(iconWidth / 3f)
                iconHeight = DisplayUtil.dip2px(iconHeight / 3f)
                tagVisibility = VISIBLE
            }
        }
        ivTag.visibility = tagVisibility
        if (ivTag.visibility == VISIBLE) {
            // The tag's height is set to the title's text size, and its width keeps the image
            // ratio. A ratio of 3 at 42 px text gives 126 px.
            val iconTagWidth = (tvTitle.textSize * (iconWidth.toFloat() / iconHeight)).toInt()
            val iconTagHeight = tvTitle.textSize.toInt()

            setText("$ICON_PLACEHOLDER$tvName", iconTagWidth)
            setIcon(tagUrl, iconTagWidth, iconTagHeight)
        } else {
            setText(tvName)
        }
    }

    fun setMaxLines(line: Int) {
        tvTitle.maxLines = line
    }
}
