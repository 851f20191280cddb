/*
 * Converts between bytes and hex text, computes an HMAC-SHA1 as hex, and cleans or decodes text.
 */
package com.heytap.baselib.utils

import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun binToHex(buf: ByteArray): String {
    val strbuf = StringBuffer(buf.size * 2)
    for (i in buf.indices) {
        // Masking with 0xff turns negative bytes into 0..255, and values below 16 get a leading
        // zero, so each byte yields exactly two lowercase digits; for example, -1 becomes ff and
        // 10 becomes 0a.
        if (buf[i].toInt() and 0xff < 0x10) strbuf.append("0")
        strbuf.append((buf[i].toInt() and 0xff).toLong().toString(16))
    }
    return strbuf.toString()
}

fun getHmacSHA1(data: ByteArray, key: String): String {
    return try {
        val signingKey = SecretKeySpec(key.toByteArray(Charset.forName("UTF-8")), "HmacSHA1")
        val mac: Mac = Mac.getInstance("HmacSHA1")
        mac.init(signingKey)
        binToHex(mac.doFinal(data))
    } catch (e: Exception) {
        throw RuntimeException("HMAC-SHA1 encode error", e)
    }
}

fun hexToBin(src: String): ByteArray? {
    if (src.length < 1) return null
    val encrypted = ByteArray(src.length / 2)
    for (i in 0 until (src.length / 2)) {
        // Each pair of characters is read high nibble first; a non-hex character makes parseInt
        // throw NumberFormatException.
        val high = Integer.parseInt(src.substring(i * 2, i * 2 + 1), 16)
        val low = Integer.parseInt(src.substring(i * 2 + 1, (i * 2) + 2), 16)
        val v = high * 16 + low
        encrypted[i] = v.toByte()
    }
    return encrypted
}

fun replaceNonHexChar(string: String): String {
    val sourceBytes = string.toByteArray()
    val sourceBytesSize = sourceBytes.size
    for (i in 0 until sourceBytesSize) {
        // Each UTF-8 byte outside ASCII 0-9, a-f and A-F is replaced by the byte for '0', so a
        // multibyte character becomes several zeros.
        sourceBytes[i] = if (!isHexDigit(sourceBytes[i])) {
            48
        } else {
            sourceBytes[i]
        }
    }
    return String(sourceBytes)

}

fun byte2utf8(by: ByteArray): String {
    val charset: Charset = Charset.forName("utf-8")
    return String(by, charset)
}

fun isHexDigit(character: Byte): Boolean {
    return character in 48..57 || character in 97..102 || character in 65..70
}
