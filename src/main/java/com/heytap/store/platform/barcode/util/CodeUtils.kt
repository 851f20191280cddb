/*
 * Reads a QR code or barcode from an image file or a bitmap with ZXing and returns the text it
 * holds. The path overload decodes a downsampled bitmap and passes it to the bitmap overload. That
 * overload turns the pixels into luminance, binarizes them and runs a reader that tries every
 * supported format.
 */
package com.heytap.store.platform.barcode.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * 识别图片中的二维码/条形码。
 */
object CodeUtils {

    private const val MAX_SIDE = 1024

    /** 识别图片文件，识别不出时抛出异常 */
    @JvmStatic
    fun parseCode(path: String): String {
        // An unreadable file gives a null bitmap, and this call reports it as
        // IllegalArgumentException.
        val bitmap = decodeScaled(path) ?: throw IllegalArgumentException("cannot read image: $path")
        return parseCode(bitmap)
    }

    @JvmStatic
    fun parseCode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val hints = mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.CHARACTER_SET to "UTF-8")
        // ZXing throws NotFoundException when no code is found. TRY_HARDER gives up speed for a
        // better chance of finding one.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
    }

    private fun decodeScaled(path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles the sample size until both sides fit. For example, 3000x2000 goes 1, 2, 4 and
        // decodes at about 750x500. If the bounds read fails, the loop ends at once and the decode
        // below returns null.
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
