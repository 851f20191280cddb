/*
 * Renders a product-detail price bar from a PriceBarEntity into a data-bound layout that has a
 * left price, a rounded right-price box, top tips and bottom tips. Assigning priceBarEntity runs
 * four setters, and each one decides its area's visibility and builds that area's spanned text.
 * isIntegral is the main switch. When it is true, the left text comes from setIntegralText keyed
 * by creditsPriceType, bottom tips may appear, and the top tips and right box are hidden.
 * appendPrice is the shared helper that enlarges the integer part of a price string.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailJiFenValueBinding
import com.heytap.store.product.productdetail.data.PriceBarEntity
import com.heytap.store.product.productdetail.utils.SpaceSpan
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.oppoSansMediumSpan
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.sdk.R

/**
 * A FrameLayout wrapper whose whole content is the inflated binding; callers fill it only by
 * assigning priceBarEntity.
 */
class ProductJiFenValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is assigned once in init and attached to this view, so each setter writes
     * straight into the views it holds.
     */
    var binding: PfProductProductDetailJiFenValueBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pf_product_product_detail_ji_fen_value,
            this,
            true
        )
        // The safe cast leaves lifecycleOwner null, instead of throwing, when the context is not a
        // LifecycleOwner.
        binding.lifecycleOwner = context as? LifecycleOwner
        // The radius uses system density rather than the view's own resources, so at density 3 the
        // box gets a 36px corner radius.
        binding.linearLayout.setRectRadius(12 * Resources.getSystem().displayMetrics.density)
    }

    /**
     * Null is stored but returns before any setter runs, so the previously rendered texts and
     * visibilities stay on screen.
     */
    var priceBarEntity: PriceBarEntity? = null
        set(value) {
            field = value
            value ?: return
            setLeftPrice(value)
            setRightPrice(value)
            setTopPrice(value)
            setBottomPrice(value)
        }

    private fun setTopPrice(priceBarEntity: PriceBarEntity) {
        // Prefer the SKU-specific tips and fall back to the general tips
        val tipsForSku = priceBarEntity.extendTipsForSku.takeIf { !it.isNullOrEmpty() } ?: priceBarEntity.extendTips
        // Top tips are shown only for items that are not integral, even when tips text exists.
        val isShowTopTips = !tipsForSku.isNullOrEmpty() && !priceBarEntity.isIntegral
        binding.topTips.isVisible = isShowTopTips
        if (!isShowTopTips) {
            return
        }
        binding.topTips.text = tipsForSku
    }

    private fun setBottomPrice(priceBarEntity: PriceBarEntity) {
        // With disCount "A" and creditsDesc "B", the result is "A｜B". If one of them is empty the
        // other is used alone, and if both are empty the view is hidden below.
        val bottomTips =
            if (priceBarEntity.disCount.isNullOrEmpty()) priceBarEntity.creditsDesc else if (priceBarEntity.creditsDesc.isNullOrEmpty()) priceBarEntity.disCount else "${priceBarEntity.disCount}｜${priceBarEntity.creditsDesc}"
        // The reverse of the top tips: bottom tips appear only for integral items.
        val isShowBottomTips = !bottomTips.isNullOrEmpty() && priceBarEntity.isIntegral
        binding.bottomPrice.isVisible = isShowBottomTips
        if (!isShowBottomTips) {
            return
        }
        binding.bottomPrice.text = bottomTips
    }

    private fun setRightPrice(priceBarEntity: PriceBarEntity) {
        // The rounded linearLayout holds the prefix and right price, so hiding it hides both views
        // together.
        val isShowRightPrice =
            priceBarEntity.isBubblePrice && priceBarEntity.rightPrice.isNotEmpty() && !priceBarEntity.isIntegral

        binding.linearLayout.isVisible = isShowRightPrice
        if (!isShowRightPrice) {
            return
        }
        binding.tvPrefix.text = buildSpannedString {
            val typeface = context.oppoSansMediumSpan()
            inSpans(FontSpan(typeface)) {
                append(priceBarEntity.prefix)
            }
        }
        binding.tvRightPrice.text = buildSpannedString {
            // The split is at the first dot. "199.00" shows "199" at normal size and ".00" at
            // 0.625 scale, and a price with no dot keeps one size throughout.
            val indexOf = priceBarEntity.rightPrice.indexOf(".")
            if (indexOf != -1) {
                val typeface = context.oppoSansMediumSpan()
                inSpans(FontSpan(typeface)) {
                    append(priceBarEntity.rightPrice.substring(0, indexOf))
                }
                val typeface1 = context.oppoSansMediumSpan()
                inSpans(FontSpan(typeface1), RelativeSizeSpan(0.625f)) {
                    append(
                        priceBarEntity.rightPrice.substring(
                            indexOf,
                            priceBarEntity.rightPrice.length
                        )
                    )
                }
            } else {
                val typeface = context.oppoSansMediumSpan()
                inSpans(FontSpan(typeface)) {
                    append(priceBarEntity.rightPrice)
                }
            }
        }
    }

    private fun setLeftPrice(priceBarEntity: PriceBarEntity) {
        // Integral items skip the currency tag entirely and are formatted by creditsPriceType
        // instead.
        if (priceBarEntity.isIntegral) {
            setIntegralText(priceBarEntity)
            return
        }
        binding.pfProductPriceBarLeftPrice.text = buildSpannedString {
            // A null currencyTag becomes an empty prefix, so only the number is drawn.
            appendPrice(this, priceBarEntity.currencyTag ?: "", priceBarEntity.leftPrice)
            // When the price is not a bubble, the right price is shown inline after the left price
            // instead, struck through. Its colour is chosen by darkColor from white or black at
            // 0.3 alpha.
            if (!priceBarEntity.isBubblePrice && priceBarEntity.rightPrice.isNotEmpty()) {
                val alphaColor = context.darkColor(
                    Color.WHITE.changeAlpha(0.3f),
                    Color.BLACK.changeAlpha(0.3f)
                )
                // The placeholder text gives SpaceSpan characters to cover, producing a 4dp gap
                // before the prefix.
                inSpans(SpaceSpan(SizeUtils.dp2px(4f))) {
                    append("间距")
                }
                val typeface = context.oppoSansMediumSpan()
                inSpans(ForegroundColorSpan(alphaColor), FontSpan(typeface)) {
                    append(priceBarEntity.prefix)
                }
                val typeface1 = context.oppoSansMediumSpan()
                inSpans(StrikethroughSpan(), ForegroundColorSpan(alphaColor), FontSpan(typeface1)) {
                    append(priceBarEntity.rightPrice)
                }
            }
        }
    }

    private fun setIntegralText(priceBarEntity: PriceBarEntity) {
        // Only types 1, 2 and 3 set the text. Any other value leaves the left price text from the
        // previous entity unchanged.
        val leftDigital = priceBarEntity.creditsPriceType

        when (leftDigital) {
            // Type 1 shows credits only, enlarged 1.5x and followed by "积分". When originalCredits
            // is present, it is struck through in fixed black at 0.3 alpha after a 6dp gap.
            1 ->
                binding.pfProductPriceBarLeftPrice.text = buildSpannedString {
                    val typeface1 = context.oppoSansMediumSpan()
                    inSpans(FontSpan(typeface1), RelativeSizeSpan(1.5f)) {
                        append(priceBarEntity.credits)
                    }
                    append("积分")
                    if (priceBarEntity.originalCredits.isNullOrEmpty().not()) {
                        inSpans(SpaceSpan(SizeUtils.dp2px(6f))) {
                            append("间距")
                        }
                        val typeface2 = context.oppoSansMediumSpan()
                        inSpans(
                            FontSpan(typeface2),
                            StrikethroughSpan(),
                            ForegroundColorSpan(Color.BLACK.changeAlpha(0.3f))
                        ) {
                            append("${priceBarEntity.originalCredits}积分")
                        }
                    }
                }
            // Type 2 shows credits plus cash, for example credits, "积分", "+", "￥9.9". A non-empty
            // leftPrice gets 4dp gaps on both sides of the "+".
            2 ->
                binding.pfProductPriceBarLeftPrice.text = buildSpannedString {
                    val typeface1 = context.oppoSansMediumSpan()
                    inSpans(FontSpan(typeface1), RelativeSizeSpan(1.5f)) {
                        append(priceBarEntity.credits)
                    }
                    append("积分")
                    if (priceBarEntity.leftPrice.isNotEmpty()) {
                        inSpans(SpaceSpan(SizeUtils.dp2px(4f))) {
                            append("间距")
                        }
                        append("+")
                        inSpans(SpaceSpan(SizeUtils.dp2px(4f))) {
                            append("间距")
                        }
                        appendPrice(this, "￥", priceBarEntity.leftPrice)
                    }
                    // Here the prefix is appended plain, with no gap span or font span. Only
                    // rightPrice is struck through, in 0.55 alpha white or black.
                    if (priceBarEntity.rightPrice.isNotEmpty()) {
                        val alphaColor = context.darkColor(
                            Color.WHITE.changeAlpha(0.55f),
                            Color.BLACK.changeAlpha(0.55f)
                        )
                        append(priceBarEntity.prefix)
                        val typeface = context.oppoSansMediumSpan()
                        inSpans(StrikethroughSpan(), ForegroundColorSpan(alphaColor), FontSpan(typeface)) {
                            append(priceBarEntity.rightPrice)
                        }
                    }
                }
            // Type 3 shows cash only, always using "￥" rather than currencyTag.
            3 ->
                binding.pfProductPriceBarLeftPrice.text = buildSpannedString {
                    appendPrice(this, "￥", priceBarEntity.leftPrice)
                    // The struck-out rightPrice gets its own "￥", and both are coloured fixed
                    // black at 0.3 alpha.
                    if (priceBarEntity.rightPrice.isNotEmpty()) {
                        inSpans(SpaceSpan(SizeUtils.dp2px(4f))) {
                            append("间距")
                        }
                        val typeface1 = context.oppoSansMediumSpan()
                        inSpans(ForegroundColorSpan(Color.BLACK.changeAlpha(0.3f)), FontSpan(typeface1)) {
                            append("￥")
                        }
                        val typeface2 = context.oppoSansMediumSpan()
                        inSpans(
                            StrikethroughSpan(),
                            ForegroundColorSpan(Color.BLACK.changeAlpha(0.3f)),
                            FontSpan(typeface2)
                        ) {
                            append(priceBarEntity.rightPrice)
                        }
                    }
                }
        }
    }

    /**
     * Appends prefix + price into builder. The prefix and the decimal part keep normal size, and
     * only the integer part is scaled by 1.4285715. For example, "￥" and "12.5" give "￥" normal,
     * "12" enlarged, ".5" normal.
     */
    private fun appendPrice(builder: SpannableStringBuilder, prefix: String, integer: String) {
        val indexOf = integer.indexOf(".")
        val typeface = context.oppoSansMediumSpan()
        builder.inSpans(FontSpan(typeface)) {
            append(prefix)
        }
        // An empty or dot-free price is enlarged as one piece, so an empty string adds only the
        // prefix.
        if (indexOf == -1) {
            val typeface1 = context.oppoSansMediumSpan()
            builder.inSpans(FontSpan(typeface1), RelativeSizeSpan(1.4285715f)) {
                append(integer)
            }
        } else {
            val typeface1 = context.oppoSansMediumSpan()
            builder.inSpans(FontSpan(typeface1), RelativeSizeSpan(1.4285715f)) {
                append(integer.substring(0, indexOf))
            }
            val typeface2 = context.oppoSansMediumSpan()
            builder.inSpans(FontSpan(typeface2)) {
                append(integer.substring(indexOf, integer.length))
            }
        }
    }
}
