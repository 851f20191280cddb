/*
 * A price bar that turns a PriceBarEntity into styled price text and a background. setData applies
 * the theme background first, then fills the tips line and the three price views for the entity's
 * creditsPriceType, then hands the same entity to the child view bound as ActivityView and flushes
 * the binding. A non-empty themeUrl is downloaded, decoded on a worker thread and posted back to
 * this view; an empty URL or a failed download falls back to a linear gradient.
 * refreshProductDetail is copied to the child only during setData, so it must be assigned before
 * setData is called.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.base.core.util.thread.AppThreadExecutor
import com.heytap.store.platform.imageloader.DownloadListener
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product.databinding.PfProductIntegralPriceBarBinding
import com.heytap.store.product.productdetail.data.PriceBarEntity
import com.heytap.store.product.productdetail.utils.rgba
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.product.productdetail.utils.shapeGradient
import com.heytap.store.sdk.R
import java.io.File

/**
 * 积分价格展示bar
 */
class IntegralPriceBarView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attr, defAttr) {

    /**
     * Read only inside setData, so a value assigned after setData is not passed to the activity
     * child view.
     */
    var refreshProductDetail: (() -> Unit)? = null

    lateinit var binding: PfProductIntegralPriceBarBinding

    /**
     * Loaded once from assets on first use in init, then shared by the left, middle and right
     * price views.
     */
    private val oplusMedium by lazy {
        Typeface.createFromAsset(context.assets, "fonts/OPlusSans2.0_No-Medium.ttf")
    }

    init {
        // attachToRoot is true, so the inflated views become children of this layout and binding
        // holds references to them.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pf_product_integral_price_bar,
            this,
            true
        )
        setAllowedDark(this, false)
        // Stays null when the context is not a LifecycleOwner, so bound expressions then have no
        // lifecycle to observe.
        binding.lifecycleOwner = context as? LifecycleOwner
        binding.pfProductPriceBarIntegralRightPrice.run {
            paint.isAntiAlias = true
            typeface = oplusMedium
        }
        binding.pfProductPriceBarIntegralLeftPrice.typeface = oplusMedium
        binding.pfProductPriceBarIntegralMiddlePrice.typeface = oplusMedium
    }

    /**
     * 获取缩小显示的字符串：目前只对 1111 -> 1111 积分、¥799.00 -> ¥799等  的操作
     * 将字符串主换成sb后，根据prefix和suffix限定缩小放大显示的位置
     */
    private fun getScalePriceSb(prefix: String = "", price: String, suffix: String = "") =
        SpannableStringBuilder(prefix + price + suffix).apply {
            // Gives -1 when there is no '.' in prefix + price + suffix.
            val indexOfRadixPoint = indexOf(".")
            // Shrinks the prefix; with the default empty prefix the span has zero length.
            setSpan(
                RelativeSizeSpan(0.7f),
                0,
                prefix.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Excludes -1 (no point) and 0. For prefix "￥" and price "799.00", the text "￥799.00"
            // has its point at index 4, so ".00" (4..7) is drawn at 0.7 size.
            if (indexOfRadixPoint in 1 until this.length) {
                setSpan(
                    RelativeSizeSpan(0.7f),
                    indexOfRadixPoint,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // For "1111积分" the length is 6 and the suffix length is 2, so 4..6 is shrunk.
            setSpan(
                RelativeSizeSpan(0.7f),
                this.length - suffix.length,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

    /**
     * 将字符串转换为删除线，只有price部分显示删除线
     */
    private fun getStrikeThroughPriceSb(prefix: String = "", price: String, suffix: String = "") =
        SpannableStringBuilder(prefix + price + suffix).apply {
            // Only the price is struck. For prefix "￥" and price "999" the span is 1..4, and the
            // currency sign stays plain.
            setSpan(
                StrikethroughSpan(),
                prefix.length,
                prefix.length + price.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

    //更新积分价格条数据 根据运营的文案配置显示
    private fun updateIntegralPriceView(priceBarEntity: PriceBarEntity) {
        // Joined with a full-width bar when both are present; when both are null or empty the tips
        // view is hidden.
        val tipsText = when {
            priceBarEntity.disCount.isNullOrEmpty() -> priceBarEntity.creditsDesc
            priceBarEntity.creditsDesc.isNullOrEmpty() -> priceBarEntity.disCount
            else -> priceBarEntity.disCount + "｜" + priceBarEntity.creditsDesc
        }
        binding.pfProductPriceBarIntegralExtendTips.apply {
            if (tipsText.isNullOrEmpty()) {
                visibility = GONE
            } else {
                text = tipsText
                visibility = VISIBLE
            }
        }
        // There is no branch for other values, so the price views keep the text and visibility
        // from the previous call.
        when (priceBarEntity.creditsPriceType) {
            1 -> {
                //纯积分
                binding.pfProductPriceBarIntegralLeftPrice.text = getScalePriceSb(
                    price = priceBarEntity.credits ?: "",
                    suffix = "积分"
                )
                binding.pfProductPriceBarIntegralMiddlePrice.visibility = GONE
                // With no original credits the right view is cleared, not hidden.
                binding.pfProductPriceBarIntegralRightPrice.text =
                    if (priceBarEntity.originalCredits.isNullOrEmpty()) "" else
                        getStrikeThroughPriceSb(
                            price = priceBarEntity.originalCredits,
                            suffix = " 积分 "
                        )
            }
            2 -> {
                //积分+金额
                binding.pfProductPriceBarIntegralLeftPrice.text = getScalePriceSb(
                    price = priceBarEntity.credits ?: "",
                    suffix = " 积分"
                )
                // For leftPrice "799.00" the middle view shows " + ￥799.00" with the prefix and
                // ".00" shrunk.
                val middlePrice = if (priceBarEntity.leftPrice.isEmpty()) {
                    binding.pfProductPriceBarIntegralMiddlePrice.visibility = GONE
                    ""
                } else {
                    binding.pfProductPriceBarIntegralMiddlePrice.visibility = VISIBLE
                    getScalePriceSb(prefix = " + ￥", price = priceBarEntity.leftPrice)
                }
                binding.pfProductPriceBarIntegralMiddlePrice.text = middlePrice
                val rightPrice = if (priceBarEntity.rightPrice.isEmpty()) {
                    ""
                } else {
                    getStrikeThroughPriceSb(prefix = "￥", price = priceBarEntity.rightPrice)
                }
                binding.pfProductPriceBarIntegralRightPrice.text = rightPrice
            }
            // The left view shows a currency amount, and the right view shows a struck original
            // price when one exists.
            3 -> {
                //金额
                binding.pfProductPriceBarIntegralLeftPrice.text =
                    getScalePriceSb(prefix = "￥", price = priceBarEntity.leftPrice)
                binding.pfProductPriceBarIntegralMiddlePrice.visibility = GONE
                val rightPrice = if (priceBarEntity.rightPrice.isEmpty()) {
                    ""
                } else {
                    getStrikeThroughPriceSb(prefix = "￥", price = priceBarEntity.rightPrice)
                }
                binding.pfProductPriceBarIntegralRightPrice.text = rightPrice
            }
        }
    }

    private fun updatePriceBarBg(priceData: PriceBarEntity) {
        val imageUrl = priceData.themeUrl
        // Null and empty URLs both take the gradient path, which is the same gradient used when a
        // download fails.
        if (imageUrl.isNullOrEmpty()) {
            //没有主题图，使用渐变背景
            background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shapeGradient {
                    startColor = rgba(255, 54, 12, 1.0)
                    endColor = rgba(255, 178, 3, 1.0)
                    // RIGHT_LEFT places startColor on the right edge and endColor on the left
                    // edge.
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT
                }
            }
        } else {
            ImageLoader.download(imageUrl, object : DownloadListener {
                override fun onReady(file: File?) {
                    // Decoding runs on the executor, and post moves the background assignment back
                    // onto this view's UI thread.
                    AppThreadExecutor.getInstance().executeNormalTask {
                        val bitmapBg =
                            BitmapDrawable(context.resources, BitmapFactory.decodeFile(file?.absolutePath ?: ""))
                        post { background = bitmapBg }
                    }
                }

                override fun onFailure(e: Throwable?) {
                    background = GradientDrawable().apply {
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        shapeGradient {
                            startColor = rgba(255, 54, 12, 1.0)
                            endColor = rgba(255, 178, 3, 1.0)
                            orientation = GradientDrawable.Orientation.RIGHT_LEFT
                        }
                    }
                }
            })
        }
    }

    fun setData(priceData: PriceBarEntity) {
        // Exposes this view to the layout's binding expressions.
        binding.data = this
        updatePriceBarBg(priceData)
        updateIntegralPriceView(priceData)
        binding.pfProductPriceBarIntegralActivityView.apply {
            setData(priceData)
            refreshProductDetail = this@IntegralPriceBarView.refreshProductDetail
        }
        // Applies the pending binding changes at once instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
