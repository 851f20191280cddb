/*
 * Cuts a string to a width budget counted in GBK bytes, so a Chinese character costs two and an
 * ASCII letter one.
 */
package com.heytap.store.product.productdetail.utils

import java.nio.charset.Charset

/**
 * 截取字符串（中文占2个字符）
 *
 * @param string 目标字符串
 * @param length 基于一个英文字母占用一个字符长度标准指定截取的字符串长度
 * @return 截取后字符串
 */
fun subString(string: String?, length: Int): String {
    if (null == string || string.isEmpty()) {
        return ""
    } else {
        var curLength = 0
        val stringBuffer = StringBuilder()
        try {
            for (aChar in string.toCharArray()) {
                val charAt: String = aChar.toString()
                // For example, "ab中c" with length 3: a=1, b=2, 中 brings it to 4, so the loop stops
                // and returns "ab".
                val bytes = charAt.toByteArray(Charset.forName("GBK"))
                curLength += bytes.size
                if (curLength <= length) {
                    stringBuffer.append(aChar)
                } else {
                    break
                }
            }
        } catch (e: Exception) {
        }
        return stringBuffer.toString()
    }
}
