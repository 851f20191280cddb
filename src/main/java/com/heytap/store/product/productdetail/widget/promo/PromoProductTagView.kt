/*
 * Shows one selectable promotion tile with a suit name, a price and an optional discount tag,
 * inflated through data binding into this frame. Assigning stutis fills in the texts. Assigning
 * isChoose calls choose, which rebuilds every background drawable and text color for the selected
 * or normal look. The colors are resolved once when the view is built, so choose only reads them.
 */
package com.heytap.store.product.productdetail.widget.promo

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.Suits
import com.heytap.store.product.databinding.PfProductProductDetailViewPromoTagBinding
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.Shape
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.getColor
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.setShapeEnum
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.shapeStroke
import com.heytap.store.sdk.R

import r2.a_2

class PromoProductTagView : FrameLayout {
    /**
     * Every assignment, even of the same value, rebuilds the drawables through choose. Nothing
     * calls choose during construction, so the layout's own backgrounds and colors show until
     * isChoose is first set.
     */
    var isChoose: Boolean = false
        set(value) {
            field = value
            choose(value)
        }
    /**
     * A null value only stores null and leaves the previous item's texts on screen. The tag is
     * hidden when disCountDesc is null or empty, so no empty pill is drawn.
     */
    var stutis: Suits? = null
        set(value) {
            field = value
            value?.run {
                binding.tvSuitsName.text = "${suitsName}"
                binding.tvPrice.text = "${currencyTag}${price}"
                binding.tvTag.text = disCountDesc
                binding.tvTag.visibility =
                    if (!disCountDesc.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
    private val inflater = LayoutInflater.from(context)

    /**
     * Inflated with attachToRoot true, so the layout becomes this frame's child. It must be
     * declared before the color fields and anything else that uses binding, because property
     * initializers run in declaration order.
     */
    private val binding = DataBindingUtil.inflate<PfProductProductDetailViewPromoTagBinding>(
        inflater,
        R.layout.pf_product_product_detail_view_promo_tag,
        this,
        true
    )

    /**
     * These colors are taken from context through darkColor once, at construction, so choose does
     * not pick up a theme change that happens afterwards.
     */
    private var normalTextColor = context.darkColor(
        changeAlpha(Color.WHITE, 0.85f),
        changeAlpha(Color.BLACK, 0.85f)
    )
    private val selectTextColor = getColor("#F34141")
    private val tagBackgroundColor = context.darkColor(getColor("#484848"), getColor("#FFE9E9"))
    private val dialogBackgroundColor =
        context.darkColor(Color.parseColor("#383838"), Color.parseColor("#FAFAFA"))
    private val normalContainerSolidColor =
        context.darkColor(changeAlpha(Color.WHITE, 0.08f), changeAlpha(Color.BLACK, 0.04f))

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Builds new GradientDrawable instances on each call instead of changing the old ones. Radii
     * are scaled by the system display density, not by this view's resources: at density 3.0 the
     * container radius is 33 × 3 = 99 px and the tag radius is 22 × 3 = 66 px.
     */
    fun choose(choose: Boolean) {
        // isDarkMode only affects the unselected tag below: whether it gets an outline and which
        // fill it uses.
        val isDarkMode = a_2.a(binding.root.context)
        if (choose) {
            // The selected container gets a 1 dp outline in selectTextColor and no solid fill.
            binding.llContent.background = GradientDrawable().apply {
                gradientType = GradientDrawable.RECTANGLE
                cornerRadii = Corners().apply {
                    radius = 33 * Resources.getSystem().displayMetrics.density
                }.render()
                shapeStroke {
                    width = SizeUtils.dp2px(1)
                    color = selectTextColor
                }
            }
            binding.tvSuitsName.setTextColor(selectTextColor)
            binding.tvPrice.setTextColor(selectTextColor)
            binding.tvTag.setTextColor(Color.WHITE)
            // The selected tag has white text on a selectTextColor fill, outlined in
            // dialogBackgroundColor.
            binding.tvTag.background = GradientDrawable().apply {
                gradientType = GradientDrawable.RECTANGLE
                cornerRadii = Corners().apply {
                    radius = 22 * Resources.getSystem().displayMetrics.density
                }.render()
                shapeStroke {
                    width = SizeUtils.dp2px(1)
                    color = dialogBackgroundColor
                }
                setShapeSolidColor(selectTextColor)
            }
        } else {
            // The normal container is filled with normalContainerSolidColor and rounded through a
            // single cornerRadius, with no outline.
            binding.llContent.background = GradientDrawable().apply {
                gradientType = GradientDrawable.RECTANGLE
                setShapeEnum(Shape.RECTANGLE)
                setShapeSolidColor(normalContainerSolidColor)
                cornerRadius = 33 * Resources.getSystem().displayMetrics.density
            }
            binding.tvSuitsName.setTextColor(normalTextColor)
            binding.tvPrice.setTextColor(normalTextColor)
            binding.tvTag.setTextColor(getColor("#F34141"))
            binding.tvTag.background = GradientDrawable().apply {
                gradientType = GradientDrawable.RECTANGLE
                cornerRadii = Corners().apply {
                    radius = 22 * Resources.getSystem().displayMetrics.density
                }.render()
                // The outline is drawn only when isDarkMode is false; when it is true the tag has
                // a fill only.
                if (!isDarkMode) {
                    shapeStroke {
                        width = SizeUtils.dp2px(1)
                        color = dialogBackgroundColor
                    }
                }
                setShapeSolidColor(if (isDarkMode) getColor("#FFE9E9") else tagBackgroundColor)
            }
        }
    }
}
