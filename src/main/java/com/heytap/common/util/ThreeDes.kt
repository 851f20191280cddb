/*
 * Generates Triple DES (DESede) keys and encrypts or decrypts byte arrays with DESede in CBC mode
 * with PKCS5 padding. Before each cipher is set up with the caller's IV, toKey turns the raw key
 * bytes into a SecretKey through SecretKeyFactory. Any failure is rethrown wrapped in a
 * RuntimeException.
 */
package com.heytap.common.util

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec
import javax.crypto.spec.IvParameterSpec

object ThreeDes {

    fun genKey(length: Int): ByteArray {
        try {
            val keyGenerator = KeyGenerator.getInstance("DESede")
            // length is the key size in bits that the DESede provider accepts; unsupported sizes
            // make init throw.
            keyGenerator.init(length)
            val key = keyGenerator.generateKey()
            // The encoded bytes are the raw key form that encrypt and decrypt take back through
            // toKey.
            return key.encoded
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }

    object CBC {
        val CBC = "DESede/CBC/PKCS5Padding"

        fun encrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            try {
                val secretKey = toKey(key)
                val cipher = Cipher.getInstance(CBC)
                // CBC needs an 8-byte IV, the DESede block size, and decrypt must receive the same
                // IV.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
                return cipher.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        fun decrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            try {
                val secretKey = toKey(key)
                val cipher = Cipher.getInstance(CBC)
                cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                return cipher.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    private fun toKey(key: ByteArray): Key {
        try {
            // DESedeKeySpec uses the first 24 bytes of key and throws if fewer are given.
            val dks = DESedeKeySpec(key)
            val keyFactory = SecretKeyFactory.getInstance("DESede")
            return keyFactory.generateSecret(dks)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
