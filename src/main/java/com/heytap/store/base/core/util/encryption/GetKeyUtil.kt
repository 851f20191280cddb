/*
 * The key is lazy, so the first read fixes it for the process; 16 characters from CHARS give 16
 * ASCII bytes, an AES-128 key for AESHelper.
 */
package com.heytap.store.base.core.util.encryption

import java.security.SecureRandom

/**
 * 生成本次进程使用的 16 位 AES 密钥（字母与数字）。
 */
object GetKeyUtil {

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    val key: String? by lazy {
        val random = SecureRandom()
        (1..16).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
    }
}
