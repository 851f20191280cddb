/*
 * Builds one single-line Spannable from optional price parts and hides the view when nothing is
 * left. Every update overload funnels into the full update. That update appends prefix, currency,
 * current price, suffix and then the original price, in that order. append skips empty parts and
 * styles only the range it just added. The countryDivisionNumber overload first regroups the
 * integer digits through groupDigits.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

/**
 * 商品价格：[前缀][币种][现价][后缀] [划线原价]。各段文字、颜色、字号与是否加粗可分别指定；都为空时不显示。
 */
class PriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        maxLines = 1
    }

    /**
     * @param dPriceC 现价
     * @param oPriceC 划线原价
     * @param dBold 现价是否加粗
     * @param dPrefixC 价格前缀（如"到手价"）
     * @param dSufC 价格后缀（如"起"）
     * @param cSize 币种符号字号（px）
     * @param middleDot 现价与原价之间空出的字宽（倍数）
     * @param oDeleteLine 原价是否加划线，默认加
     * @param specialPrefix 币种符号
     */
    fun update(
        dPriceC: String? = null,
        dPriceColor: Int? = null,
        dPriceSize: Int? = null,
        oPriceC: String? = null,
        oPriceColor: Int? = null,
        dBold: Boolean? = null,
        oPriceSize: Int? = null,
        dPrefixC: String? = null,
        dPrefixColor: Int? = null,
        dSufC: String? = null,
        dSufColor: Int? = null,
        cSize: Int? = null,
        middleDot: Float? = null,
        oDeleteLine: Boolean? = null,
        specialPrefix: String? = null,
        cColor: Int? = null
    ) {
        val builder = SpannableStringBuilder()
        append(builder, dPrefixC, dPrefixColor, null, false, false)
        // The currency symbol appears only alongside a non-empty current price. It shares the
        // price's bold flag and uses cColor, or the price colour if cColor is null.
        if (!dPriceC.isNullOrEmpty()) {
            append(builder, specialPrefix, cColor ?: dPriceColor, cSize, dBold == true, false)
        }
        append(builder, dPriceC, dPriceColor, dPriceSize, dBold == true, false)
        append(builder, dSufC, dSufColor, null, false, false)
        if (!oPriceC.isNullOrEmpty()) {
            // The number of spaces between current and original price is middleDot truncated to an
            // integer, with a minimum of 1. Null gives 1, 2.7 gives 2 and 0 gives 1. No spaces are
            // added if nothing comes before the original price.
            if (builder.isNotEmpty()) builder.append(" ".repeat(((middleDot ?: 1f) * 1).toInt().coerceAtLeast(1)))
            // The original price defaults to gray and is struck through unless oDeleteLine is
            // explicitly false.
            append(builder, oPriceC, oPriceColor ?: Color.GRAY, oPriceSize, false, oDeleteLine != false)
        }
        text = builder
        // If all parts are null or empty, the builder stays empty and the view is GONE.
        visibility = if (builder.isEmpty()) GONE else VISIBLE
    }

    /**
     * Plain mapping with no currency symbol and default styling.
     */
    fun update(leftPrice: String?, rightPrice: String?, prefix: String?, suffix: String?) =
        update(dPriceC = leftPrice, oPriceC = rightPrice, dPrefixC = prefix, dSufC = suffix)

    /**
     * The current price is always bold, and the original price gets a strike only when
     * needDeleteLine is true.
     */
    fun update(
        currentPrice: String?,
        previousPrice: String?,
        pricePrefix: String?,
        priceSuffix: String?,
        currencySymbol: String?,
        needDeleteLine: Boolean
    ) = update(
        dPriceC = currentPrice, oPriceC = previousPrice, dPrefixC = pricePrefix, dSufC = priceSuffix,
        specialPrefix = currencySymbol, oDeleteLine = needDeleteLine, dBold = true
    )

    /**
     * The original price is dropped entirely when isShowOriginalPrice is false.
     */
    fun update(price: String?, originalPrice: String?, currency: String?, isShowOriginalPrice: Boolean, isPriceBold: Boolean) =
        update(
            dPriceC = price, oPriceC = if (isShowOriginalPrice) originalPrice else null,
            specialPrefix = currency, dBold = isPriceBold
        )

    /** @param countryDivisionNumber 现价整数部分按当地习惯分组（如 1,299.00） */
    fun update(price: String?, countryDivisionNumber: Boolean, priceSuffix: String? = null, currencySymbol: String? = null) =
        update(
            dPriceC = if (countryDivisionNumber && price != null) groupDigits(price) else price,
            dSufC = priceSuffix, specialPrefix = currencySymbol
        )

    private fun groupDigits(price: String): String {
        val dot = price.indexOf('.')
        // Only a plain integer part is regrouped. If it does not parse as a Long, for example
        // because it already has separators, the string is returned unchanged. Example: 1299.00
        // gives 1,299, then the locale's decimal separator, then 00, in a locale that groups with
        // commas.
        val integer = (if (dot < 0) price else price.substring(0, dot)).toLongOrNull() ?: return price
        val grouped = NumberFormat.getIntegerInstance().format(integer)
        return if (dot < 0) grouped else grouped + DecimalFormatSymbols.getInstance().decimalSeparator + price.substring(dot + 1)
    }

    /**
     * The size is in pixels. Spans use EXCLUSIVE_EXCLUSIVE, so text appended later does not
     * inherit this part's colour, size, bold or strike.
     */
    private fun append(builder: SpannableStringBuilder, text: String?, color: Int?, size: Int?, bold: Boolean, strike: Boolean) {
        if (text.isNullOrEmpty()) return
        val start = builder.length
        builder.append(text)
        val end = builder.length
        color?.let { builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        size?.let { builder.setSpan(AbsoluteSizeSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (strike) builder.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
