/*
 * Shared base for poster dialogs. Subclasses add their poster views to posterContainer in their
 * own init blocks, which run after this constructor, and report the view to share through
 * currentPoster. A button click renders that view to a PNG in the cache, wraps the path in a
 * ShareBean and hands it with the button's type to the callback. showQr, dp and textView serve the
 * subclass layouts.
 */
package com.heytap.store.platform.share

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.sdk.R
import java.io.File
import java.io.FileOutputStream

/**
 * 海报弹窗的公共部分：海报区（由子类填充）+ 底部“微信好友 / 朋友圈”按钮。
 * 点击按钮时把当前海报存成图片，以 ShareBean.imagePath 交给 setOnShareClick 的回调（类型 91 好友，92 朋友圈），
 * 回调返回 false 时关闭弹窗。
 */
abstract class BasePosterDialog(context: Context) : Dialog(context) {

    /**
     * Sent both as the callback's type argument and as ShareBean.platform.
     */
    companion object {
        const val TYPE_POSTER_WECHAT = 91
        const val TYPE_POSTER_MOMENTS = 92
    }

    /**
     * Null means no handler; onShare then treats the click as not consumed and dismisses.
     */
    private var shareClick: ((type: Int, shareBean: ShareBean?) -> Boolean)? = null

    /**
     * Created as a field so the constructor can add it to the layout before subclasses fill it.
     */
    protected val posterContainer = FrameLayout(context)

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        // Fixed 300dp width; the height follows the poster content.
        root.addView(posterContainer, LinearLayout.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT))
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        // Zero width with weight 1 splits the row equally between the two buttons.
        buttons.addView(button(R.string.share_wx, TYPE_POSTER_WECHAT), LinearLayout.LayoutParams(0, dp(44), 1f))
        buttons.addView(button(R.string.share_friends, TYPE_POSTER_MOMENTS), LinearLayout.LayoutParams(0, dp(44), 1f))
        buttons.setBackgroundColor(Color.WHITE)
        root.addView(buttons, LinearLayout.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(12) })
        setContentView(root)
        // Transparent window background, so only the poster and the button row are visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)
    }

    fun setOnShareClick(listener: ((type: Int, shareBean: ShareBean?) -> Boolean)?) {
        shareClick = listener
    }

    /** 更新海报上的二维码 */
    abstract fun updateQrCode(qrCode: String)

    /** 当前要分享的海报视图 */
    protected abstract fun currentPoster(): View?

    private fun button(text: Int, type: Int): TextView {
        val view = TextView(context)
        view.setText(text)
        view.gravity = Gravity.CENTER
        view.setTextColor(Color.BLACK)
        view.setOnClickListener { onShare(type) }
        return view
    }

    private fun onShare(type: Int) {
        // The bean is null when there is no current poster or saving fails; the callback still
        // runs, receiving null.
        val bean = currentPoster()?.let { saveBitmap(it) }?.let { path ->
            ShareBean().apply {
                imagePath = path
                platform = type
            }
        }
        // No listener counts as false, so the dialog closes.
        val consumed = shareClick?.invoke(type, bean) ?: false
        if (!consumed) dismiss()
    }

    private fun saveBitmap(view: View): String? {
        // A view that has not been laid out, or has zero size, yields null instead of reaching
        // createBitmap.
        if (view.width <= 0 || view.height <= 0) return null
        // Any failure while drawing, creating the folder or writing becomes null.
        return runCatching {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val dir = File(context.cacheDir, "share").apply { mkdirs() }
            // Timestamped name in cacheDir/share; nothing here deletes older files.
            val file = File(dir, "poster_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            bitmap.recycle()
            file.absolutePath
        }.getOrNull()
    }

    protected fun dp(value: Int): Int = SizeUtils.dp2px(value.toFloat())

    protected fun textView(size: Float, color: Int = Color.BLACK): TextView = TextView(context).apply {
        textSize = size
        setTextColor(color)
    }

    /**
     * 二维码可以是图片地址、base64 图片，或需要编码成二维码的内容。
     */
    protected fun showQr(imageView: ImageView, qr: String?) {
        // Null or empty input leaves the ImageView unchanged.
        if (qr.isNullOrEmpty()) return
        // Order matters: URLs load remotely, data URIs are decoded, and any other text is encoded
        // as an 80dp QR; a failed decode or encode leaves the image unchanged.
        when {
            // Case-insensitive prefix, so both http and https URLs match.
            qr.startsWith("http", ignoreCase = true) -> ImageLoader.load(qr).into(imageView)
            // Only the text after the first comma is decoded; for data:image/png;base64,AAA that
            // is AAA.
            qr.startsWith("data:image") -> decodeBase64(qr.substringAfter(","))?.let { imageView.setImageBitmap(it) }
            else -> encodeQr(qr, dp(80))?.let { imageView.setImageBitmap(it) }
        }
    }

    /**
     * Malformed base64 throws and becomes null; decodeByteArray also returns null for bytes that
     * are not an image.
     */
    private fun decodeBase64(data: String): Bitmap? = runCatching {
        val bytes = Base64.decode(data, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    private fun encodeQr(content: String, size: Int): Bitmap? = runCatching {
        // A margin hint of 0 removes the quiet border, so the code fills the whole square.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 0))
        // Row-major fill: index i maps to x = i % size, y = i / size; for size 240, i = 245 is
        // pixel (5, 1).
        val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE }
        Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }.getOrNull()
}
