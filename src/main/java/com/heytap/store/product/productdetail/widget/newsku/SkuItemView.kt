/*
 * SkuItemView renders one SKU option chip: at construction it inflates a data-binding layout into
 * itself and resolves its color pairs once through darkColor. Assigning skuAttribute fills the
 * label, text width, color swatch and sample image. Assigning status restyles the container, text
 * and tag through notifyUI. The two setters are independent, but the default status value does not
 * run its setter, so nothing is styled until status is first assigned.
 */
package com.heytap.store.product.productdetail.widget.newsku

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailDialogItemSkuBinding
import com.heytap.store.product.productdetail.data.SkuAttribute
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.Shape
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.getColor
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.product.productdetail.utils.setShapeEnum
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.shapeGradient
import com.heytap.store.product.productdetail.utils.shapeStroke
import com.heytap.store.sdk.R

class SkuItemView : FrameLayout {
    var skuAttribute: SkuAttribute? = null
        set(value) {
            field = value
            // A null attribute is stored but leaves the previous text, swatch and image on screen.
            if (value == null) return

            binding.tv.text = value.value

            // Width example at density 3 on a 1080px screen: 68dp is 204px, giving 876px, or 810px
            // after reserving 22dp (66px) for the swatch.
            val screenWidth = context.resources.displayMetrics.widthPixels
            val contentMaxWidth = screenWidth - SizeUtils.dp2px(68)
            // True when either a color string or a sample image URL is present.
            val showColor = !(value.color.isNullOrEmpty() && value.colorSample.isNullOrEmpty())
            binding.tv.maxWidth = if (showColor) contentMaxWidth - SizeUtils.dp2px(22) else contentMaxWidth

            binding.colorValue.isVisible = showColor
            // Only the color string paints the swatch, and it may hold one or two comma-separated
            // colors.
            if (value.color.isNullOrEmpty().not()) {
                setColorShape(value.color ?: "")
            }

            binding.colorImage.isVisible = value.colorSample.isNullOrEmpty().not()

            if (value.colorSample.isNullOrEmpty().not()) {
                // Loads the sample image URL asynchronously through ImageLoader into colorImage.
                ImageLoader.load(value.colorSample ?: "")
                    .into(binding.colorImage)
                binding.colorImage.isVisible = true
            } else {
                binding.colorImage.isVisible = false
            }
        }

    /**
     * The setter always calls notifyUI, so reassigning the same status rebuilds every drawable.
     */
    var status: SkuStatus = SkuStatus.NotSelectable
        set(value) {
            field = value
            notifyUI()
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Property initializers run after the superclass constructor in declaration order. The
     * skuAttribute and status fields above do not run their setters, so nothing touches binding
     * before it exists.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * attachToRoot is true, so the layout's root becomes this FrameLayout's child.
     */
    private val binding: PfProductProductDetailDialogItemSkuBinding = DataBindingUtil.inflate(
        inflater, R.layout.pf_product_product_detail_dialog_item_sku, this, true
    )

    /**
     * Each darkColor pair is evaluated only here, so these colors are fixed for the view's
     * lifetime.
     */
    private var normalTextColor = context.darkColor(
        Color.WHITE.changeAlpha(0.85f), Color.BLACK.changeAlpha(0.85f)
    )
    private var selectTextColor = "#F34141".getColor()
    private var tagTextColor = context.darkColor(Color.WHITE.changeAlpha(0.3f), Color.BLACK.changeAlpha(0.3f))
    private var tagBackgroundColor = context.darkColor("#484848".getColor(), "#f0f0f0".getColor())
    private var dialogBackgroundColor = context.darkColor(Color.parseColor("#383838"), Color.parseColor("#FAFAFA"))
    private var normalContainerSolidColor = context.darkColor(
        Color.WHITE.changeAlpha(0.08f), Color.BLACK.changeAlpha(0.04f)
    )

    private fun notifyUI() {
        // Resets the state that NotSelectable changes: strike-through, anti-alias and enabled.
        // Without this, a chip that moves from NotSelectable to Selected would stay struck through
        // and disabled.
        binding.tv.paint.flags = 0
        binding.tv.paint.isAntiAlias = true
        isEnabled = true

        when (status) {
            SkuStatus.Unselected, SkuStatus.UnselectedOutOfStock -> {
                binding.container.background = GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    setShapeEnum(Shape.RECTANGLE)
                    setShapeSolidColor(normalContainerSolidColor)
                    // Uses system density, not the context's; at density 3 this is 99px, making a
                    // pill shape.
                    cornerRadius = 33 * Resources.getSystem().displayMetrics.density
                }

                binding.tv.setTextColor(normalTextColor)
                // tag
                binding.tvTag.isVisible = status == SkuStatus.UnselectedOutOfStock
                binding.tvTag.setTextColor(tagTextColor)
                binding.tvTag.background = GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    cornerRadii = Corners().apply {
                        radius = 22 * Resources.getSystem().displayMetrics.density
                    }.render()
                    // A 1dp stroke in the dialog background color around the tag.
                    shapeStroke {
                        width = SizeUtils.dp2px(1)
                        color = dialogBackgroundColor
                    }
                    setShapeSolidColor(tagBackgroundColor)
                }
            }
            // A selected chip has only a 1dp outline in selectTextColor and no solid fill, and its
            // text takes the same color.
            SkuStatus.Selected, SkuStatus.SelectedOutOfStock -> {
                binding.container.background = GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    cornerRadii = Corners().apply {
                        radius = 33 * Resources.getSystem().displayMetrics.density
                    }.render()
                    shapeStroke {
                        width = SizeUtils.dp2px(1)
                        color = selectTextColor
                    }
                }

                binding.tv.setTextColor(selectTextColor)
                // tag
                binding.tvTag.isVisible = status == SkuStatus.SelectedOutOfStock
                // The tag inverts here: white text on a selectTextColor fill.
                binding.tvTag.setTextColor(Color.WHITE)
                binding.tvTag.background = GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    cornerRadii = Corners().apply {
                        radius = 22 * Resources.getSystem().displayMetrics.density
                    }.render()
                    shapeStroke {
                        width = SizeUtils.dp2px(1)
                        color = dialogBackgroundColor
                    }
                    setShapeSolidColor(selectTextColor)
                }
            }
            SkuStatus.NotSelectable -> {
                binding.container.background = GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    setShapeEnum(Shape.RECTANGLE)
                    setShapeSolidColor(normalContainerSolidColor)
                    cornerRadius = 33 * Resources.getSystem().displayMetrics.density
                }

                // Disabled, so the chip stops receiving clicks until a later status assignment
                // re-enables it in notifyUI.
                isEnabled = false
                binding.tv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                // Assigning flags replaces them, so anti-alias is combined with strike-through
                // here; otherwise the anti-alias set at the top of notifyUI would be lost.
                binding.tv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                binding.tv.setTextColor(tagTextColor)
                // tag
                binding.tvTag.isVisible = false
            }
        }
    }

    /**
     * 设置色块颜色
     */
    private fun setColorShape(colorStr: String) {
        // For example, "#FF0000,#0000FF" yields a red-to-blue diagonal gradient, while a single
        // "#FF0000" puts the same color at both ends, giving a solid fill. Entries after the
        // second are ignored.
        val colorSplit = colorStr.split(",")
        // A 6dp radius matching the background's corners; at density 3 this is 18px.
        binding.colorValue.setRectRadius(6 * Resources.getSystem().displayMetrics.density)

        binding.colorValue.background = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            cornerRadii = Corners().apply {
                radius = 6 * Resources.getSystem().displayMetrics.density
            }.render()

            shapeStroke {
                // A faint hairline border of 0.66dp in black at 6% alpha.
                width = SizeUtils.dp2px(0.66f)
                color = Color.BLACK.changeAlpha(0.06f)
            }
            // 只有单色也填充颜色。
            shapeGradient {
                // The gradient runs from top-left to bottom-right.
                orientation = GradientDrawable.Orientation.TL_BR
                startColor = colorSplit[0].getColor()
                endColor = if (colorSplit.size > 1) {
                    colorSplit[1].getColor()
                } else {
                    colorSplit[0].getColor()
                }
            }
        }
    }
}
