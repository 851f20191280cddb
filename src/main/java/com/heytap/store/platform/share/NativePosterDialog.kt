/*
 * Single-poster dialog: the constructor builds a fixed layout (an avatar and name header, a 268dp
 * product image, then name and price beside an 80dp QR) and adds it to the base container.
 * setPosterContent fills those views, updateQrCode redraws only the QR, and currentPoster always
 * returns the same layout for the base class to save.
 */
package com.heytap.store.platform.share

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * 商品海报：分享人头像与昵称、商品图、商品名、价格与二维码。
 */
class NativePosterDialog(context: Context) : BasePosterDialog(context) {

    /**
     * Views are created as fields, so they already exist when the init block below arranges them.
     */
    private val poster = LinearLayout(context)
    private val avatar = ImageView(context)
    private val userName = textView(14f)
    private val productImage = ImageView(context)
    private val productName = textView(15f)
    private val price = textView(18f, Color.parseColor("#F34141"))
    private val qrImage = ImageView(context)

    init {
        poster.orientation = LinearLayout.VERTICAL
        poster.setBackgroundColor(Color.WHITE)
        poster.setPadding(dp(16), dp(16), dp(16), dp(16))
        val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(avatar, LinearLayout.LayoutParams(dp(32), dp(32)))
        header.addView(userName, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginStart = dp(8) })
        poster.addView(header)
        productImage.scaleType = ImageView.ScaleType.CENTER_CROP
        poster.addView(productImage, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(268)).apply { topMargin = dp(12) })
        val footer = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Long names wrap to at most two lines, which bounds the footer height.
        productName.maxLines = 2
        texts.addView(productName)
        texts.addView(price)
        // Weight 1 lets the text column take the width the 80dp QR leaves.
        footer.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        footer.addView(qrImage, LinearLayout.LayoutParams(dp(80), dp(80)))
        poster.addView(footer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(12) })
        posterContainer.addView(poster, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setPosterContent(avatarUrl: String, name: String, imageUrl: String, productName: String?, price: String?, qrCode: String) {
        // An empty avatar URL collapses the 32dp avatar slot; otherwise the avatar is loaded and
        // cropped to a circle.
        avatar.visibility = if (avatarUrl.isEmpty()) View.GONE else View.VISIBLE
        if (avatarUrl.isNotEmpty()) ImageLoader.load(avatarUrl).asCircle().into(avatar)
        userName.text = name
        ImageLoader.load(imageUrl).into(productImage)
        // The parameter shadows the field, so the field is reached through this.
        this.productName.text = productName ?: ""
        // For example price "99" shows ¥99, while a null or empty price shows nothing.
        this.price.text = if (price.isNullOrEmpty()) "" else "¥$price"
        // An empty qrCode leaves the previous QR image in place.
        showQr(qrImage, qrCode)
    }

    override fun updateQrCode(qrCode: String) {
        showQr(qrImage, qrCode)
    }

    /**
     * Always the same layout, whatever content has been set.
     */
    override fun currentPoster(): View = poster
}
