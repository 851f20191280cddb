/*
 * Binds one add-on purchase row. The owner sets info before binding, and onBindViewHolder then
 * fills in the name, a rounded bordered background and a spanned price from it. Colours are picked
 * once per bind from the result of r2.a_2.a. Tapping the image opens the item link and sends a
 * click report, and tapping anywhere on the row flips the check box.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.AdditionGoodsInfo
import com.heytap.store.product.businessbase.util.DecimalFormatUtils
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailItemAddBuyItemBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.businessbase.util.addTouchArea
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.getColor
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.oppoSansMediumSpan
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.shapeStroke
import com.heytap.store.product.productdetail.widget.FontSpan
import com.heytap.store.sdk.R

class AddBuyItemViewHolder : ViewHolderProxy {

    val checked = MutableLiveData<Boolean>()
    /**
     * Must be assigned before onBindViewHolder runs, because every listener and text in the bind
     * reads it; an unset value throws UninitializedPropertyAccessException on first access.
     */
    lateinit var info: AdditionGoodsInfo

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        // This one flag, evaluated once per bind, picks all three colours below, so the row keeps
        // the flag's value as of its last bind.
        val isDark = r2.a_2.a(holder.itemView.context)
        val tvNameColor = if (isDark) Color.parseColor("#cfcfcf") else Color.BLACK
        val bgColor = if (isDark) 0x14FFFFFF else Color.WHITE
        val borderColor = Color.parseColor(if (isDark) "#3D3D3D" else "#F4F4F4")
        holder.bind<PfProductProductDetailItemAddBuyItemBinding> {
            addBuyImage.noFastClickListener {
                // Navigation is skipped for a null or empty link, but the report below still runs
                // whenever goodsSkuId is non-null.
                info.link?.takeIf { it.isNotEmpty() }?.navigation(holder.ctx)
                info.goodsSkuId?.toLong()?.let {
                    ProductDetailDataReport.productPageClick(
                        "超值加购",
                        it.toString(),
                        "商祥页",
                        "商详页"
                    )
                }
            }

            // Clicking anywhere on the row inverts the box, so a row tap and a box tap leave the
            // same checked state.
            holder.itemView.setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
            }
            tvName.setTextColor(tvNameColor)
            tvName.text = info.packageName
            checkBox.addTouchArea(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
            // The background is rebuilt on every bind as a shape with 5dp corners, filled with
            // bgColor and edged with a 0.5dp stroke of borderColor.
            searchClassificationItemContentLayout.background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                cornerRadii = Corners().apply {
                    radius = SizeUtils.dp2px(5f).toFloat()
                }.render()
                setShapeSolidColor(bgColor)
                shapeStroke {
                    width = SizeUtils.dp2px(0.5f)
                    color = borderColor
                }
            }

            // The price is built as one spanned string: a red currency sign at the view's own text
            // size, then the formatted price in red at 12dp, both with the medium font span.
            tvPrice.text = buildSpannedString {
                inSpans(
                    FontSpan(tvPrice.context.oppoSansMediumSpan()),
                    ForegroundColorSpan(getColor("#F34141"))
                ) {
                    append("￥")
                }
                inSpans(
                    FontSpan(tvPrice.context.oppoSansMediumSpan()),
                    ForegroundColorSpan(getColor("#F34141")),
                    AbsoluteSizeSpan(SizeUtils.dp2px(12f))
                ) {
                    append(DecimalFormatUtils.priceFormat(info.price, false))
                }

                // 原价与现价不同时追加带删除线的原价
                if (info.originalPrice != info.price) {
                    val oldPriceColor =
                        holder.ctx.darkColor(getColor("#c4c4c4"), getColor("#D2D2D2"))
                    inSpans(
                        AbsoluteSizeSpan(SizeUtils.dp2px(9f)),
                        ForegroundColorSpan(oldPriceColor)
                    ) {
                        append("￥")
                    }
                    inSpans(
                        StrikethroughSpan(),
                        AbsoluteSizeSpan(SizeUtils.dp2px(9f)),
                        ForegroundColorSpan(oldPriceColor)
                    ) {
                        append(DecimalFormatUtils.priceFormat(info.originalPrice, false))
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.pf_product_product_detail_item_add_buy_item
}
