/*
 * Turns prices into strings and drops trailing zero decimals, with an optional ¥ prefix.
 * priceFormat rounds to cents and then picks one of three shared DecimalFormat patterns. The
 * format0 to format2 methods add the symbol to those patterns, while format3 and format4 return
 * the bare pattern output.
 */
package com.heytap.store.product.common.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

object DecimalFormatUtils {
    private val format0 = DecimalFormat("#0")
    private val format1 = DecimalFormat("#0.0")
    private val format2 = DecimalFormat("#0.00")

    /**
     * 判断是否全部为数字
     */
    fun isNum(text: String): Boolean {
        // The star quantifier means an empty string also matches.
        val compile = Pattern.compile("^[0-9]*$")
        val matcher = compile.matcher(text)
        return matcher.matches()
    }

    fun priceFormat(price: Double?): String {
        return priceFormat(price, true)
    }

    fun priceFormat(price: Double?, needCurrencySymbol: Boolean): String {
        if (price == null) return ""
        // The price is rounded to two decimals and then scaled to whole fen, so its last two
        // digits decide how many decimals to keep.
        val bdPrice = BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_DOWN)
        val bdFen = BigDecimal.valueOf(bdPrice.toDouble() * 100).setScale(0, RoundingMode.HALF_DOWN)
        // For example, 12.34 gives 1234, which keeps two decimals. 12.5 gives 1250, which keeps
        // one, as "12.5". 12.0 gives 1200, which prints as "12".
        return if (Math.floor(bdFen.toDouble()).toInt() % 10 != 0) {
            if (needCurrencySymbol) format2(price) else format2.format(price)
        } else {
            if (Math.floor(bdFen.toDouble()).toInt() % 100 != 0) {
                if (needCurrencySymbol) format1(price) else format1.format(price)
            } else {
                if (needCurrencySymbol) format0(price) else format0.format(price)
            }
        }
    }

    fun toPrice(price: Double): String {
        return DecimalFormat("#.##").format(price)
    }

    fun format0(price: Double): String {
        return String.format("¥%s", format0.format(price))
    }

    fun format1(price: Double): String {
        return String.format("¥%s", format1.format(price))
    }

    fun format2(price: Double): String {
        return String.format("¥%s", format2.format(price))
    }

    fun format3(price: Double): String {
        return format0.format(price)
    }

    fun format4(price: Double): String {
        return format2.format(price)
    }
}
