/*
 * Encrypts a string with an RSA public key and returns "" on any failure.
 */
package com.heytap.store.base.core.util.encryption

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA 公钥加密（公钥为 Base64 的 X.509 编码），密文为 Base64。
 */
object RSAHelper {

    /** 公钥为空或无效时返回 "" */
    @JvmStatic
    fun encryptByPublicKey(data: String, publicKey: String): String = try {
        val keySpec = X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))
        val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // PKCS#1 v1.5 padding caps the input at the key's byte length minus 11, for example 245
        // bytes for a 2048-bit key; longer data ends in the catch and returns "".
        Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    } catch (e: Exception) {
        ""
    }
}
