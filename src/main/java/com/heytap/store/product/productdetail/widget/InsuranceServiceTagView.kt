/*
 * Draws one insurance option as a single custom View: a pill with an optional bold label, a title,
 * the current price and an optional struck-through original price, plus a rounded tag badge over
 * its top-right corner. Setting data fills the text fields. onMeasure then measures them, shortens
 * the title to fit the screen width less a margin, shortens the tag to the pill width, and builds
 * the rectangles and outline path that onDraw reuses. onDraw uses a filled, theme-dependent style
 * when unchecked and a red ring with red text when checked.
 */
package com.heytap.store.product.productdetail.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Checkable

import com.heytap.store.product.common.utils.DecimalFormatUtils
import com.heytap.store.product.productdetail.data.ServicesSkuBean
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.sdk.R

class InsuranceServiceTagView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet), Checkable {
    private var identity = ""
    private var title = ""
    private var price = ""
    private var originalPrice = ""
    private var tag = ""
    /**
     * Text widths set in onMeasure. The draw methods use them to move the canvas between texts, so
     * they only match the text after a measure pass.
     */
    private var identityWidth = 0f
    private var titleWidth = 0f
    private var priceWidth = 0f
    private var originalPriceWidth = 0f
    private val paint = TextPaint()
    private val originalPricePaint = Paint()
    private val tagPaint = TextPaint()
    /**
     * rect is the pill and internalRect is the same pill inset by 1dp. path becomes rect minus
     * internalRect, a 1dp ring used as the checked border.
     */
    private var rect = RectF()
    private var internalRect = RectF()
    private var tagRect = RectF()
    private var path = Path()
    private var opPath = Path()
    /**
     * Full view width from onMeasure: 28dp of horizontal padding (14dp each side), plus the text
     * widths and their 4dp gaps.
     */
    private var measureWidth = 0f
    private var measureTagWidth = 0f
    /**
     * Evaluated once, on first access from a colour getter, then cached for the life of the view.
     */
    private val isNightMode: Boolean by lazy { r2.a_2.a(context) }
    private val selectBorderColor = Color.parseColor("#F34141")
    private val selectIdentityColor = Color.parseColor("#F34141")
    private val selectTextColor = Color.parseColor("#F34141")
    /**
     * Scales the opaque red's alpha to 30%: (255 * 0.3).toInt() = 76.
     */
    private val selectOriginalPriceColor = changeAlpha(selectTextColor, 0.3f)
    private val selectTagColor = Color.parseColor("#F34141")
    private val selectTagTextColor = Color.WHITE
    private val normalTagTextColor = Color.parseColor("#F34141")
    private var mChecked = false
    private var textSize = 0f
    private var rectHeight = 0f
    private var tagTextSize = 0f
    private var tagHeight = 0f
    private var measureHeight = 0f

    /**
     * 设置title、price、originalPrice、identity、tag
     */
    var data: ServicesSkuBean? = null
        set(value) {
            field = value
            // Null keeps the texts already shown. originalPrice is set only when fee and
            // promotedFee differ, and is empty otherwise.
            value ?: return
            title = value.description
            price = "￥${DecimalFormatUtils.toPrice(value.promotedFee)}"
            if (value.fee != value.promotedFee) {
                originalPrice = "￥${DecimalFormatUtils.toPrice(value.fee)}"
            } else {
                originalPrice = ""
            }
            identity = value.promoteTag
            tag = value.tagDesc
            // Widths and ellipsizing are computed in onMeasure, so this relayouts and redraws.
            requestLayout()
            invalidate()
        }

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        originalPricePaint.style = Paint.Style.FILL
        originalPricePaint.isAntiAlias = true
        tagPaint.style = Paint.Style.FILL
        tagPaint.isAntiAlias = true


        val array = context.obtainStyledAttributes(attributeSet, R.styleable.InsuranceServiceTagView)
        textSize = array.getDimension(R.styleable.InsuranceServiceTagView_insuranceServiceTagView_textSize, 0f)

        originalPricePaint.textSize = textSize
        paint.textSize = textSize
        // Pill height is the text's ascent-to-descent height plus 15dp of vertical padding.
        rectHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent + px(15)


        tagTextSize = array.getDimension(R.styleable.InsuranceServiceTagView_insuranceServiceTagView_tagTextSize, 0f)

        tagPaint.textSize = tagTextSize
        // Badge height is the tag text height plus 2dp.
        tagHeight = tagPaint.fontMetrics.descent - tagPaint.fontMetrics.ascent + px(2)

        // The view is taller than the pill by 4/13.35 of the badge height, a strip at the top
        // where the badge rises above the pill. For example, a 26.7px badge adds 8px.
        measureHeight = rectHeight + 4 * tagHeight / 13.35f

        array.recycle()

        // Takes the parent's drawable state, so a parent state change reaches drawableStateChanged
        // and causes a redraw.
        isDuplicateParentStateEnabled = true
        setAllowedDark(this, false)
    }


    /**
     * Draws the ring in red, then draws each text at x = 0 after moving the canvas right past the
     * previous one. save and restore undo those moves before the badge, which is drawn at its
     * absolute tagRect position.
     */
    private fun canvasChecked(canvas: Canvas?) {
        canvas?.save()
        paint.color = selectBorderColor
        canvas?.drawPath(path, paint)

        canvas?.translate(px(14).toFloat(), 0f)

        // Centres the text vertically in the pill; getDistance turns the pill's centre line into a
        // baseline.
        val baselineY = (rect.bottom + rect.top) / 2 + getDistance(paint)
        if (identity.isNotEmpty()) {//标签
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.color = selectIdentityColor
            canvas?.drawText(identity, 0f, baselineY, paint)

            canvas?.translate(identityWidth + px(4), 0f)
        }

        paint.typeface = Typeface.DEFAULT
        paint.color = selectTextColor
        canvas?.drawText(title, 0f, baselineY, paint)//标题

        canvas?.translate(titleWidth + px(4), 0f)

        canvas?.drawText(price, 0f, baselineY, paint)//价格
        if (originalPrice.isNotEmpty()) {
            canvas?.translate(priceWidth + px(4), 0f)
            originalPricePaint.color = selectOriginalPriceColor

            // currency sign without strike-through, the amount struck through
            originalPricePaint.flags = Paint.ANTI_ALIAS_FLAG
            // Assumes originalPrice starts with the one-character sign that the data setter adds.
            // The canvas then moves by that sign's width before the rest is drawn.
            canvas?.drawText(originalPrice.substring(0, 1), 0f, baselineY, originalPricePaint)//原价
            canvas?.translate(originalPricePaint.measureText(originalPrice.substring(0, 1)), 0f)
            originalPricePaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            canvas?.drawText(originalPrice.substring(1, originalPrice.length), 0f, baselineY, originalPricePaint)//原价
        }
        canvas?.restore()

        tagPaint.color = selectTagColor
        // When tag is empty, tagRect is empty as well, so the round rect and the empty text leave
        // nothing visible.
        canvas?.drawRoundRect(tagRect, tagHeight / 2, tagHeight / 2, tagPaint)
        tagPaint.color = selectTagTextColor
        val tagBaselineY = (tagRect.bottom + tagRect.top) / 2 + getDistance(tagPaint)
        canvas?.drawText(tag, tagRect.left + px(5), tagBaselineY, tagPaint)
    }

    /**
     * Same layout as canvasChecked, but fills the whole pill with the theme background instead of
     * stroking the ring. Text, label and badge colours come from the night-mode getters.
     */
    private fun canvasNotChecked(canvas: Canvas?) {
        canvas?.save()

        paint.color = getNormalBgColor()
        canvas?.drawRoundRect(rect, rectHeight / 2, rectHeight / 2, paint)

        canvas?.translate(px(14).toFloat(), 0f)

        val baselineY = (rect.bottom + rect.top) / 2 + getDistance(paint)
        if (identity.isNotEmpty()) {//标签
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.color = getNormalIdentityColor()
            canvas?.drawText(identity, 0f, baselineY, paint)

            canvas?.translate(identityWidth + px(4), 0f)
        }

        paint.typeface = Typeface.DEFAULT
        paint.color = getNormalTextColor()
        canvas?.drawText(title, 0f, baselineY, paint)//标题

        canvas?.translate(titleWidth + px(4), 0f)

        canvas?.drawText(price, 0f, baselineY, paint)//价格
        if (originalPrice.isNotEmpty()) {
            canvas?.translate(priceWidth + px(4), 0f)
            originalPricePaint.color = getNormalOriginalPriceColor()

            // currency sign without strike-through, the amount struck through
            originalPricePaint.flags = Paint.ANTI_ALIAS_FLAG
            canvas?.drawText(originalPrice.substring(0, 1), 0f, baselineY, originalPricePaint)//原价
            canvas?.translate(originalPricePaint.measureText(originalPrice.substring(0, 1)), 0f)
            originalPricePaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            canvas?.drawText(originalPrice.substring(1, originalPrice.length), 0f, baselineY, originalPricePaint)//原价
        }
        canvas?.restore()

        tagPaint.color = getNormalTagColor()
        canvas?.drawRoundRect(tagRect, tagHeight / 2, tagHeight / 2, tagPaint)
        // The badge text stays red in both themes; only its background follows the theme.
        tagPaint.color = normalTagTextColor
        val tagBaselineY = (tagRect.bottom + tagRect.top) / 2 + getDistance(tagPaint)
        canvas?.drawText(tag, tagRect.left + px(5), tagBaselineY, tagPaint)
    }

    /**
     * Converts dp to pixels with the system display metrics rather than this view's resources. For
     * example, 14 at density 3.0 gives 42px.
     */
    private fun px(px: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px.toFloat(), Resources.getSystem().displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        if (mChecked) {
            canvasChecked(canvas)
        } else {
            canvasNotChecked(canvas)
        }
    }

    /**
     * Calls super, then ignores the sizes in the measure specs and always reports its own content
     * size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The space available is the screen width minus 40dp.
        val displayWidth = resources.displayMetrics.widthPixels - px(40)

        identityWidth = paint.measureText(identity)//标签
        titleWidth = paint.measureText(title)//标题
        priceWidth = paint.measureText(price)//价格
        originalPriceWidth = paint.measureText(originalPrice)//原价
        // Adds up everything except the title, which is added last so that only the title is
        // shortened when space runs out.
        measureWidth = identityWidth + originalPriceWidth + priceWidth
        if (identity.isNotEmpty()) {
            measureWidth += px(4)//padding
        }
        if (originalPrice.isNotEmpty()) {
            measureWidth += px(4)//padding
        }
        measureWidth += px(28)//外层width
        // Example at density 2 on a 1080px screen: displayWidth is 1000. If the other parts total
        // 600 and the title is 500, then 600 + 500 + 8 exceeds 1000, so the title is cut to 1000 -
        // 600 - 8 = 392px.
        if (displayWidth < measureWidth + titleWidth + px(4)) {
            val titleNewWidth = displayWidth - measureWidth - px(4)
            // Overwrites title itself, so later measure passes start from the shortened text until
            // data is set again.
            title = TextUtils.ellipsize(title, paint, titleNewWidth, TextUtils.TruncateAt.END).toString()
            titleWidth = paint.measureText(title)
            measureWidth += titleWidth + px(4)
        } else {
            measureWidth += titleWidth + px(4)
        }
        // The tag can be as wide as the pill minus the badge's 10dp padding, 5dp each side, which
        // matches the 5dp text offset used when drawing.
        tag = TextUtils.ellipsize(tag, tagPaint, measureWidth - px(10), TextUtils.TruncateAt.END).toString()
        // The pill fills the bottom rectHeight of the view and ends 1dp above the bottom edge.
        // This leaves the top strip for the badge.
        rect.set(0f, measureHeight - rectHeight, measureWidth, measureHeight - px(1))
        internalRect.set(px(1), measureHeight - rectHeight + px(1), measureWidth - px(1), measureHeight - px(2))
        path.reset()
        opPath.reset()
        path.addRoundRect(rect, rectHeight / 2, rectHeight / 2, Path.Direction.CCW)
        opPath.addRoundRect(internalRect, rectHeight / 2, rectHeight / 2, Path.Direction.CCW)
        // Subtracting the inset pill leaves only a 1dp outline, which the checked state fills as
        // its border.
        path.op(opPath, Path.Op.DIFFERENCE)

        if (tag.isNotEmpty()) {
            measureTagWidth = tagPaint.measureText(tag) + px(10)
            // The badge sits at the top of the view, with its right edge lined up with the pill's
            // right edge.
            tagRect.set(measureWidth - measureTagWidth, 0f, measureWidth, tagHeight)
        } else {
            tagRect.setEmpty()
        }

        setMeasuredDimension(measureWidth.toInt(), measureHeight.toInt())
    }

    override fun setChecked(checked: Boolean) {
        if (mChecked == checked) {
            return
        }
        mChecked = checked
        invalidate()
    }

    //算出文字的基准线距离baseline的距离
    private fun getDistance(paint: Paint): Float {
        // Ascent is negative, so (-ascent - descent) / 2 moves the baseline down from the centre
        // line until the glyph box is centred. For example, ascent -30 and descent 8 give 11.
        return -paint.fontMetrics.ascent / 2 - paint.fontMetrics.descent / 2
    }

    /**
     * The unchecked pill fill is 8% white at night and 4% black by day. changeAlpha on opaque
     * colours gives alpha 20 and 10.
     */
    private fun getNormalBgColor(): Int {
        return if (isNightMode) {
            changeAlpha(Color.WHITE, 0.08f)
        } else {
            changeAlpha(Color.BLACK, 0.04f)
        }
    }

    private fun getNormalIdentityColor(): Int {
        return if (isNightMode) Color.WHITE else Color.BLACK
    }

    private fun getNormalOriginalPriceColor(): Int {
        return if (isNightMode) changeAlpha(Color.WHITE, 0.3f) else changeAlpha(Color.BLACK, 0.3f)
    }

    private fun getNormalTagColor(): Int {
        return if (isNightMode) Color.parseColor("#6A5151") else Color.parseColor("#FFE9E9")
    }

    private fun getNormalTextColor(): Int {
        return if (isNightMode) Color.WHITE else Color.BLACK
    }

    @SuppressLint("MissingSuperCall")
    override fun drawableStateChanged() {
        // Redraws on every drawable-state change, including state taken from the parent.
        invalidate()
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun toggle() {
        mChecked = !mChecked
    }

    companion object {
        /**
         * Multiplies the colour's existing alpha by percentage instead of replacing it, so an
         * already translucent colour gets more transparent. RGB is kept, and the product is
         * truncated toward zero.
         */
        private fun changeAlpha(color: Int, percentage: Float): Int {
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)

            return Color.argb((Color.alpha(color) * percentage).toInt(), red, green, blue)
        }
    }
}
