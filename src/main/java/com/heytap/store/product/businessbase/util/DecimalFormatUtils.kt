/*
 * Formats prices with only as many decimals as they need. priceFormat converts the price to whole
 * cents and checks which trailing digits are zero. It then picks one of three shared DecimalFormat
 * patterns, either bare or through the ¥-prefixed helpers.
 */
package com.heytap.store.product.businessbase.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

object DecimalFormatUtils {
    private val format0 = DecimalFormat("#0")
    private val format1 = DecimalFormat("#0.0")
    private val format2 = DecimalFormat("#0.00")
    /**
     * Matches digits only, with no sign or decimal point; null returns false.
     */
    fun isNum(text: String?): Boolean {
        val pattern = Pattern.compile("^[0-9]*$") //匹配是否为数字(整数)
        val isNum = pattern.matcher(text ?: return false) //匹配传进输入框中的内容是否为数字
        return isNum.matches() //为数字返回true
    }

    @JvmOverloads
    fun priceFormat(price: Double?, needCurrencySymbol: Boolean = true): String {
        if (price == null)
            return ""
        var result: String = ""
        // The price is first rounded to two places before the ×100 step. The rounding on the next
        // line absorbs double error from that multiplication. For example, 12.5 gives 1250 cents:
        // 1250 % 10 == 0 but 1250 % 100 == 50, so the one-decimal branch yields ¥12.5. A price of
        // 3.0 gives 300 cents and ¥3.
        val db = BigDecimal.valueOf(BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_DOWN).toDouble() * 100)
        val fen = db.setScale(0, BigDecimal.ROUND_HALF_DOWN)
        if (Math.floor(fen.toDouble()).toInt() % 10 != 0) {      //分结尾
            result = if (needCurrencySymbol) format2(price) else format2.format(price)
        } else if (Math.floor(fen.toDouble()).toInt() % 100 != 0) { //毛结尾
            result = if (needCurrencySymbol) format1(price) else format1.format(price)
        } else {                                 //元结尾
            result = if (needCurrencySymbol) format0(price) else format0.format(price)
        }
        return result
    }

    /**
     * Keeps up to two decimals, drops trailing zeros and adds no currency symbol.
     */
    fun toPrice(price: Double): String {
        val df = DecimalFormat("#.##")
        return df.format(price)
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

    /**
     * These use the same patterns as format0 and format2, but without the ¥ prefix.
     */
    fun format3(price: Double): String {
        return format0.format(price)
    }

    fun format4(price: Double): String {
        return format2.format(price)
    }
}
