/*
 * Binds one bundle promo card for spu. It shows the selected sku, or the first sku when none is
 * selected: image, title, price, struck-through original price and discount text, plus a checked
 * or unchecked card background. suitsType 1 hides the check icon. suitsType 2 makes the icon
 * tappable and lets spu.isChecked choose the checked style. Other values show the icon in the
 * unchecked style with no tap handler. Picking attributes in promoProductView rewrites the
 * selected flags in spu.skuList, rebinds the same binding with the new sku, and reports through
 * chooseSku.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.text.buildSpannedString
import androidx.core.text.strikeThrough
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.SuitsSkuItem
import com.heytap.store.product.businessbase.data.newdata.SuitsSpuItem
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailPromoBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.Shape
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.setShapeEnum
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.shapeStroke
import com.heytap.store.product.productdetail.widget.newsku.SkuUtil
import com.heytap.store.sdk.R

class PromoViewHolder(
    var spu: SuitsSpuItem,
    val suitsType: Int
) : ViewHolderProxy {

    /**
     * Invoked with spu when the check icon is tapped, which only happens for suitsType 2; both
     * callbacks default to doing nothing until the owner assigns them.
     */
    var chooseSpu: (SuitsSpuItem) -> Unit = {}
    var chooseSku: (SuitsSpuItem) -> Unit = {}

    /**
     * Checked style uses the check_on icon. When isNightMode is true the card is a rectangle
     * filled with white at 8% alpha; otherwise it gets a 1 dp black 8% stroke and no fill is set.
     */
    private fun checked(binding: PfProductProductDetailPromoBinding) {
        val isNightMode = r2.a_2.a(binding.root.context)
        binding.ivCheck.setImageResource(R.drawable.pf_product_product_detail_check_on)
        if (isNightMode) {
            binding.container.background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                setShapeEnum(Shape.RECTANGLE)
                setShapeSolidColor(changeAlpha(Color.WHITE, 0.08f))
                // Radius uses the system display density, so 12 on a density-3.0 screen becomes 36
                // px.
                cornerRadius = 12 * Resources.getSystem().displayMetrics.density
            }
        } else {
            binding.container.background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shapeStroke {
                    width = SizeUtils.dp2px(1)
                    color = changeAlpha(Color.BLACK, 0.08f)
                }
                cornerRadii = Corners().apply {
                    radius = 12 * Resources.getSystem().displayMetrics.density
                }.render()
            }
        }
    }

    /**
     * Unchecked style always fills the card: white at 8% when isNightMode is true, black at 4%
     * otherwise, with the same 12 dp corners.
     */
    private fun notChecked(binding: PfProductProductDetailPromoBinding) {
        val isNightMode = r2.a_2.a(binding.root.context)
        binding.ivCheck.setImageResource(R.drawable.pf_product_product_detail_check_off)
        val fillColor = changeAlpha(
            if (isNightMode) Color.WHITE else Color.BLACK,
            if (isNightMode) 0.08f else 0.04f
        )
        binding.container.background = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setShapeEnum(Shape.RECTANGLE)
            setShapeSolidColor(fillColor)
            cornerRadius = 12 * Resources.getSystem().displayMetrics.density
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailPromoBinding> {
            // Falls back to the first sku when none is selected
            val sku: SuitsSkuItem? = spu.skuList.find { it.selected } ?: spu.skuList.firstOrNull()
            // With an empty skuList nothing is bound, so the views keep whatever a previous bind
            // left in them.
            if (sku != null) {
                bindingView(this, sku)
            }
        }
    }

    fun bindingView(binding: PfProductProductDetailPromoBinding, sku: SuitsSkuItem) {

        // Reinstalled on every bind, so the tap always opens the link of the sku currently shown.
        binding.viewGoDetails.noFastClickListener {
            navigation(sku.link, binding.root.context)
        }

        binding.ivCheck.isVisible = suitsType != 1
        // spu.isChecked only matters for suitsType 2; every other type gets the unchecked
        // background.
        if (suitsType == 2 && spu.isChecked) {
            checked(binding)
        } else {
            notChecked(binding)
        }

        if (suitsType == 2) {
            binding.ivCheck.noFastClickListener {
                chooseSpu(spu)
            }
        }

        ImageLoader.load(sku.imageUrl).into(binding.ivUrl)

        binding.tvTitle.text = sku.suitsSkuName
        // Currency tag and price are joined with no separator, e.g. "¥" and "99" give "¥99".
        binding.tvPrice.text = "${sku.currencyTag}${sku.price}"

        // The view is hidden when originalPrice is null or empty, though its text is still built
        // from the tag alone.
        binding.tvOriginPrice.isVisible = sku.originalPrice.isNullOrEmpty().not()
        binding.tvOriginPrice.text = buildSpannedString {
            append(sku.currencyTag)
            strikeThrough {
                append(sku.originalPrice ?: "")
            }
        }

        binding.tvDisCountDesc.isVisible = sku.disCountDesc.isNullOrEmpty().not()
        binding.tvDisCountDesc.text = sku.disCountDesc ?: ""

        // Passes the current skuId as a string so the attribute view can mark the matching
        // combination.
        binding.promoProductView.setData(
            spu.attributes?.skuItems?.toMutableList() ?: ArrayList(),
            SkuUtil.getAttributesConfigs2(spu),
            sku.skuId.toString()
        )
        binding.promoProductView.onSkuSelectChangeListener = { skuId ->
            spu.skuList.forEach {
                // Marks only the sku whose id matches; if none matches, all flags become false and
                // the first sku is used below.
                it.selected = it.skuId.toString() == skuId
            }
            val sku: SuitsSkuItem? = spu.skuList.find { it.selected } ?: spu.skuList.firstOrNull()
            if (sku != null) {
                // Rebinding the same binding also reinstalls this listener and the click handlers,
                // bound to the new sku.
                bindingView(binding, sku)
            }
            if (spu.isChecked || suitsType == 1) {
                chooseSku(spu)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_promo
}
