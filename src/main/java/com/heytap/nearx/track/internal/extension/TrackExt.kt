/*
 * Shared helpers for the tracking module: thread dispatch through a main-looper Handler and the
 * executor from GlobalConfigHelper, SHA-256 hex hashing, Base64 decoding, gzip compression,
 * AES/CBC encryption, monitor wait/notify wrappers and a check of the network-request switch. Most
 * byte and string helpers return an empty result for empty input, and catch failures instead of
 * throwing. compress relies on tryUse, which closes streams and returns null when its block
 * throws.
 */
package com.heytap.nearx.track.internal.extension

import android.os.Handler
import android.os.Looper
import android.os.UserManager
import android.util.Base64
import android.util.Log
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.utils.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

private const val TAG = "TrackExt"

/**
 * Timestamp in milliseconds, read and updated only by isCtaOpen to throttle its error log.
 */
var lastShowCtaToastTime = 0L

val logger: Logger = GlobalConfigHelper.getLogger()

val mainHandler = Handler(Looper.getMainLooper())

// 获取16进制值
private fun convertToHexString(data: ByteArray): String {
    val buffer = StringBuilder("")
    for (byte in data) {
        // Maps the signed byte to 0..255, so byte -1 becomes 255 and is written "ff"; byte 10 is
        // written "0a" because of the padding zero.
        var value = byte.toInt()
        if (value < 0) {
            value += 256
        }
        if (value < 16) {
            buffer.append("0")
        }
        buffer.append(Integer.toHexString(value))
    }
    return buffer.toString()
}

/**
 * 判断是否在主线程中
 */
internal fun isMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}

/**
 * 在UI线程中延时执行
 * @param delayMillis 延时
 * @param runnable  执行代码
 */
internal fun executeUI(delayMillis: Long = 0L, runnable: () -> Unit) {
    mainHandler.postDelayed(runnable, delayMillis)
}

/**
 * 判断runnable是否在UI线程中运行
 */
internal fun execute(isUI: Boolean, runnable: () -> Unit) {
    // UI work runs inline on the main thread and is posted otherwise. Background work goes to the
    // executor only when the caller is on the main thread; otherwise it runs inline on the calling
    // thread.
    if (isUI) {
        if (isMainThread()) {
            runnable()
        } else {
            mainHandler.post(runnable)
        }
    } else {
        if (isMainThread()) {
            GlobalConfigHelper.getExecutor().execute(runnable)
        } else {
            runnable()
        }
    }
}

/**
 * IO线程中执行
 */
internal fun executeIO(runnable: () -> Unit) {
    GlobalConfigHelper.getExecutor().execute(runnable)
}

/**
 * IO线程中执行
 */
internal fun executeIO(runnable: Runnable) {
    GlobalConfigHelper.getExecutor().execute(runnable)
}

/**
 * Returns the lowercase hex of a SHA-256 digest, 64 characters. If hashing throws, it falls back
 * to the decimal hashCode of the bytes read as a String.
 */
internal fun ByteArray.getMd5(): String = try {
    if (this.isEmpty()) {
        ""
    } else {
        val md: MessageDigest = MessageDigest.getInstance("SHA-256")
        md.update(this)
        val datas = md.digest()
        convertToHexString(datas)
    }
} catch (e: Exception) {
    String(this).hashCode().toString()
}
internal fun String.getMd5():String = try {
    if(this.isEmpty()){
        ""
    }else {
        // Uses the platform default charset before delegating to the ByteArray version.
        val bytes = this.toByteArray()
        bytes.getMd5()
    }
}catch (e:Exception){
    ""
}

internal fun String.base64Decode(): String {
    if (this.isEmpty()) {
        return ""
    } else {
        var result = ""
        try {
            // Malformed Base64 throws, is logged, and leaves the result as "".
            val bytes = Base64.decode(this, Base64.DEFAULT)
            result = String(bytes, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            logger.e(TAG, e.getStackMsg())
        }
        return result
    }
}

/**
 * 字符串压缩
 */
internal fun String.compress(): ByteArray {
    // Empty input yields an empty array rather than a bare gzip header.
    if (this.isEmpty()) {
        return "".toByteArray()
    }
    val out = ByteArrayOutputStream()
    val gzip = GZIPOutputStream(out)
    gzip.tryUse { zipOut ->
        ByteArrayInputStream(this.toByteArray()).tryUse { ins ->
            val buffer = ByteArray(1024)
            var len = 0
            // read returns -1 at end of stream, which ends the loop. Chunks are at most 1024
            // bytes.
            while (ins.read(buffer).also { len = it } > 0) {
                zipOut.write(buffer, 0, len)
                zipOut.flush()
            }
        }
    }
    // Read only after tryUse has closed the gzip stream, which writes the gzip trailer. If
    // compression threw, the bytes buffered so far are still returned.
    return out.toByteArray()
}

internal fun isCtaOpen(): Boolean {
    val status = GlobalConfigHelper.isNetRequestEnable()
    // Logs at most once per 20 ms while requests are disabled. The returned status is unaffected.
    if (!status && System.currentTimeMillis() - lastShowCtaToastTime > 20) {
        lastShowCtaToastTime = System.currentTimeMillis()
        logger.e(TAG, "The cta switch was closed, don't allow request net!")
    }
    return status
}


/**
 * AES加密
 */
internal fun ByteArray.getAES(key: String): ByteArray? {
    val length = key.length
    if (length == 0 || this.isEmpty()) {
        return byteArrayOf()
    } else {
        try {
            val instance = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val iv = key.toByteArray()
            // Key bytes fill a 16-byte block, cut after 16 and zero-padded; a 5-byte key gives 5
            // key bytes and 11 zeros. The block serves as both key and IV. Empty key or data
            // returns an empty array, and a cipher failure returns null.
            val bytes = ByteArray(16)
            for (index in iv.indices) {
                if (index >= 16) break
                bytes[index] = iv[index]
            }
            instance.init(Cipher.ENCRYPT_MODE, SecretKeySpec(bytes, "AES"), IvParameterSpec(bytes))
            return instance.doFinal(this)
        } catch (e: Exception) {
            logger.e(TAG, "getAES， ${e.getStackMsg()}")
        }
    }
    return null
}


/**
 * 获取异常栈信息
 */
internal fun Throwable.getStackMsg(): String = Log.getStackTraceString(this)

internal fun JSONObject.toStringFormat(): String {
    val length = this.length()
    // An empty object gives "" rather than "{}".
    return if (length == 0) "" else toString()
}

/**
 * 加锁后等待指定毫秒
 */
internal fun Any.lockAndWaitNanos(timeout: Long) {
    synchronized(this) {
        // The timeout is in milliseconds, as waitMillis takes it.
        this.waitMillis(timeout)
    }
}

internal fun Any.lockAndNotifyAll() {
    synchronized(this) {
        (this as Object).notifyAll()
    }
}

/**
 * The caller must hold this object's monitor, or Object.notifyAll throws
 * IllegalMonitorStateException.
 */
internal fun Any.notifyAll() {
    (this as Object).notifyAll()
}

internal fun Any.waitMillis(millis: Long) {
    // Zero or negative skips waiting, since Object.wait(0) would block until notified. The caller
    // must hold the monitor.
    if (millis > 0) {
        (this as Object).wait(millis)
    }
}

internal fun isUserUnlocked(): Boolean {
    val userManager = GlobalConfigHelper.getApplication().getSystemService(UserManager::class.java)
    // A missing UserManager counts as unlocked.
    return userManager == null || userManager.isUserUnlocked
}

internal fun String.printLogForAnalysis(tag: String, vararg obj: Any? = arrayOf()) {
    logger.d(tag, this, null, *obj)
}

/**
 * 使用后关闭，执行异常时返回null
 */
internal inline fun <T : Closeable?, R> T.tryUse(block: (T) -> R): R? {
    // If block throws, close errors are swallowed and null is returned. On success, close runs
    // outside the try, so its exception propagates. A block returning null looks the same as a
    // failure.
    val result = try {
        block(this)
    } catch (e: Throwable) {
        try {
            this?.close()
        } catch (closeException: Throwable) {
        }
        return null
    }
    this?.close()
    return result
}
