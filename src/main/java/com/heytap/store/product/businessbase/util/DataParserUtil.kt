/*
 * Converts strings to numbers without throwing. Each parse method returns the caller's default
 * when the platform parser rejects the text. isNumeric is a separate check that is not used by the
 * parsers.
 */
package com.heytap.store.product.businessbase.util

import java.util.regex.Pattern

object DataParserUtil {

    private val TAG = DataParserUtil::class.java.simpleName

    /**
     * Accepts only unsigned digits with an optional dot-and-digits tail, so "12" and "3.5" pass
     * while "-1", "1e3" and ".5" fail; null returns false.
     */
    fun isNumeric(text: String?): Boolean {
        val pattern = Pattern.compile("^[0-9]+(\\.[0-9]+)?$") //匹配是否为数字(整数/小数)
        val isNum = pattern.matcher(text ?: return false) //匹配传进输入框中的内容是否为数字
        return isNum.matches() //为数字返回true
    }

    @JvmOverloads
    fun parseDouble(text: String, defaultValue: Int = 0): Double {
        return try {
            java.lang.Double.parseDouble(text)
        } catch (ex: Exception) {
            ex.printStackTrace()
            defaultValue.toDouble()
        }
    }

    @JvmOverloads
    fun parseFloat(text: String?, defaultValue: Float = 0F): Float {
        if (text == null) return defaultValue
        return try {
            java.lang.Float.parseFloat(text)
        } catch (ex: Exception) {
            ex.printStackTrace()
            defaultValue
        }
    }

    @JvmOverloads
    fun parseInt(text: String, defaultValue: Int = 0): Int {
        return try {
            java.lang.Integer.parseInt(text)
        } catch (ex: Exception) {
            defaultValue
        }
    }

    @JvmOverloads
    fun parseLong(text: String, defaultValue: Long = 0): Long {
        return try {
            java.lang.Long.parseLong(text)
        } catch (ex: Exception) {
            defaultValue
        }
    }

}
