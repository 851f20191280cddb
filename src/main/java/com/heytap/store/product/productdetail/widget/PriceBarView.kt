/*
 * Renders a product-detail price bar that shows a main price, an optional second price and an
 * optional tip line over a themed or default background. setData is the entry point: it hands this
 * view to the data binding, then in turn sets the background, lays out the price texts, picks the
 * text colours and forwards the entity to the embedded activity view before flushing the bindings.
 * The background comes either from the default resource read from XML attributes at construction
 * or from a downloaded theme image. Whether themeUrl is empty decides the background, the bubble
 * colour and both text colours. The two text colours are published through LiveData fields.
 */
package com.heytap.store.product.productdetail.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.heytap.store.base.core.util.thread.AppThreadExecutor
import com.heytap.store.platform.imageloader.DownloadListener
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductPriceBarBinding
import com.heytap.store.product.productdetail.data.PriceBarEntity
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.rgba
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.shapeGradient
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.sdk.R

import java.io.File

@SuppressLint("CustomViewStyleable")
class PriceBarView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, def: Int = 0
) : ConstraintLayout(context, attr, def) {

    /**
     * Loaded from assets only on first use and then shared by the left and right price views.
     */
    private val oplusMedium: Typeface by lazy {
        Typeface.createFromAsset(context.assets, "fonts/OPlusSans2.0_No-Medium.ttf")
    }
    lateinit var binding: PfProductPriceBarBinding
    /**
     * Resource id from the pf_product_price_bar_default_background attribute; it stays 0 when the
     * view is built without attributes, and setBackgroundResource(0) then clears the background.
     */
    var defaultBg: Int = 0

    /**
     * The initial value is the unthemed colour; updateTextColor overwrites both colour fields on
     * every setData call.
     */
    val leftPriceTextColor = MutableLiveData(
        ContextCompat.getColor(
            context,
            R.color.pf_product_price_bar_left_price_text_color_normal
        )
    )
    val rightPriceTextColor = MutableLiveData(
        ContextCompat.getColor(
            context,
            R.color.pf_product_price_bar_right_price_text_color_normal
        )
    )

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pf_product_price_bar,
            this,
            true
        )
        // The cast yields null when the context is not a LifecycleOwner, and data binding then
        // does not observe the LiveData colour fields.
        binding.lifecycleOwner = getContext() as? LifecycleOwner

        setAllowedDark(this, false)
        if (attr != null) {
            val typedArray =
                context.obtainStyledAttributes(attr, R.styleable.PfProductPriceBarView)
            defaultBg = typedArray.getResourceId(
                R.styleable.PfProductPriceBarView_pf_product_price_bar_default_background,
                0
            )
            typedArray.recycle()
        }
    }

    // Shrinks the prefix, the decimal part and the suffix relative to the integer part.
    private fun getPriceSb(
        prefix: String = "",
        price: String,
        suffix: String = ""
    ): SpannableStringBuilder {
        val sb = SpannableStringBuilder("$prefix$price$suffix")

        // The search runs over the whole prefix+price+suffix string, so the index is relative to
        // the combined text.
        val dotIndex = sb.indexOf(".")

        // With prefix "¥", price "99.90" and no suffix, the text is "¥99.90": this span covers
        // index 0 to 1, the decimal span covers 3 to 6, and the suffix span covers the empty range
        // 6 to 6.
        sb.setSpan(
            RelativeSizeSpan(
                0.7f
            ), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Excludes -1 (no dot) and a dot at index 0, so a price without a decimal part is left at
        // full size.
        if ((dotIndex in 1 until sb.length)) {
            sb.setSpan(
                RelativeSizeSpan(
                    0.7f
                ), dotIndex, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        sb.setSpan(
            RelativeSizeSpan(
                0.7f
            ), sb.length - suffix.length, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sb
    }

    private fun updatePriceBarBg(entity: PriceBarEntity) {
        // Null or empty themeUrl falls back to the XML default; otherwise the background changes
        // only once the download callback fires.
        if (entity.themeUrl.isNullOrEmpty()) {
            setBackgroundResource(defaultBg)
        } else {
            ImageLoader.download(
                entity.themeUrl,
                object : DownloadListener {
                    override fun onReady(file: File?) {
                        // The file is decoded off the calling thread, and the result is posted
                        // back so the background is set on the view's UI thread.
                        AppThreadExecutor.getInstance().executeNormalTask {
                            val bg = BitmapDrawable(
                                context.resources, BitmapFactory.decodeFile(file?.absolutePath ?: "")
                            )
                            post { background = bg }
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        // A failed download gets a fixed two-colour linear gradient instead of the
                        // default background.
                        val spec = GradientDrawable().apply {
                            gradientType = GradientDrawable.LINEAR_GRADIENT
                            shapeGradient {
                                startColor = rgba(255, 54, 12, 1.0)
                                endColor = rgba(255, 178, 3, 1.0)
                                orientation = GradientDrawable.Orientation.RIGHT_LEFT
                            }
                        }
                        this@PriceBarView.background = spec
                    }
                }
            )
        }

    }

    private fun updatePriceView(entity: PriceBarEntity) {

        binding.pfProductPriceBarLeftPrice.apply {
            typeface = oplusMedium
            // The size is read as whole pixels and applied in PX units, so no further density
            // scaling happens.
            if (entity.isLargePrice) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.pf_product_price_bar_left_price_text_size_large).toFloat())
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.pf_product_price_bar_left_price_text_size_normal).toFloat())
            }
            text = getPriceSb(entity.currencyTag ?: "", entity.leftPrice)
        }

        binding.pfProductPriceBarRightPrice.apply {
            // An empty rightPrice hides the view, and none of the styling below runs for it.
            if (entity.rightPrice.isEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                if (entity.isBubblePrice) {
                    text = getPriceSb(
                        entity.prefix ?: "",
                        entity.rightPrice,
                        entity.suffix ?: ""
                    )
                    // Clearing all paint flags also clears anti-aliasing, so the next line turns
                    // it back on.
                    paint.flags = 0
                    paint.isAntiAlias = true
                    (layoutParams as? LayoutParams)?.apply {
                        // Removes the baseline link to the left price that the strikethrough
                        // branch sets, because this view may have been styled by that branch on an
                        // earlier setData.
                        baselineToBaseline = 0
                    }
                    typeface = oplusMedium
                    setPadding(
                        SizeUtils.dp2px(9f),
                        SizeUtils.dp2px(3f),
                        SizeUtils.dp2px(9f),
                        SizeUtils.dp2px(3f)
                    )

                    background = GradientDrawable().apply {
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        cornerRadii = Corners().apply {
                            // 21 is converted to pixels with the system display density.
                            radius = 21 * Resources.getSystem().displayMetrics.density
                        }.render()
                        // The bubble fill uses its themed colour whenever a theme URL is present,
                        // matching the themed text colours picked in updateTextColor.
                        setShapeSolidColor(
                            if (entity.themeUrl.isNullOrEmpty()) ContextCompat.getColor(
                                context, R.color.pf_product_price_bar_right_bubble_bg_color_normal
                            ) else ContextCompat.getColor(
                                context,
                                R.color.pf_product_price_bar_right_bubble_bg_color_with_theme
                            )
                        )
                    }
                } else {
                    // Undoes the 9/3 dp bubble padding a previous bubble call may have left.
                    setPadding(0, 0, 0, 0)
                    val sb = SpannableStringBuilder((entity.prefix ?: "") + entity.rightPrice)
                    val strikethroughSpan = StrikethroughSpan()
                    // Only the price is struck through: with prefix "From " and price "199" the
                    // span runs from 5 to 8; with a null prefix it starts at 0 and covers the
                    // whole text.
                    sb.setSpan(
                        strikethroughSpan,
                        entity.prefix?.length ?: 0,
                        sb.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text = sb
                    paint.isAntiAlias = true
                    (layoutParams as? LayoutParams)?.apply {
                        // Aligns this text's baseline with the left price's so the two numbers sit
                        // on one line.
                        baselineToBaseline = R.id.pf_product_price_bar_left_price
                    }
                    typeface = oplusMedium
                    // Drops any rounded bubble background left from an earlier bubble call.
                    background = null
                }
            }

        }

        binding.pfProductPriceBarExtendTips.apply {
            if (entity.extendTips.isNullOrEmpty()) {
                visibility = GONE
            } else {
                text = entity.extendTips
                visibility = VISIBLE
            }
        }
    }

    /**
     * Picks one of two left colours by theme presence and one of four right colours by theme
     * presence crossed with isBubblePrice.
     */
    private fun updateTextColor(entity: PriceBarEntity) {
        if (entity.themeUrl.isNullOrEmpty()) {
            leftPriceTextColor.value = ContextCompat.getColor(
                context,
                R.color.pf_product_price_bar_left_price_text_color_normal
            )
            rightPriceTextColor.value = if (entity.isBubblePrice) {
                ContextCompat.getColor(
                    context,
                    R.color.pf_product_price_bar_right_bubble_price_text_color_normal
                )
            } else {
                ContextCompat.getColor(
                    context,
                    R.color.pf_product_price_bar_right_price_text_color_normal
                )
            }
        } else {
            leftPriceTextColor.value = ContextCompat.getColor(
                context,
                R.color.pf_product_price_bar_left_price_text_color_with_theme
            )
            rightPriceTextColor.value = if (entity.isBubblePrice) {
                ContextCompat.getColor(
                    context,
                    R.color.pf_product_price_bar_right_bubble_price_text_color_with_theme
                )
            } else {
                ContextCompat.getColor(
                    context,
                    R.color.pf_product_price_bar_right_price_text_color_with_theme
                )
            }
        }
    }

    /**
     * The binding gets this view as its data before the fields change, and the final flush applies
     * the updated bindings right away rather than on the next frame.
     */
    fun setData(priceData: PriceBarEntity) {
        binding.data = this@PriceBarView
        updatePriceBarBg(priceData)
        updatePriceView(priceData)
        updateTextColor(priceData)
        binding.pfProductPriceBarActivityView.setData(priceData)
        binding.executePendingBindings()
    }

    /**
     * A null listener clears the callback on the activity view.
     */
    fun setProductRefresh(refreshListener: (() -> Unit)?) {
        binding.pfProductPriceBarActivityView.refreshProductDetail = refreshListener
    }
}
