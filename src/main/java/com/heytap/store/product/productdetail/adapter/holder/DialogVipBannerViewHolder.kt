/*
 * Binds one member-promotion entry into a fixed-width banner card inside a dialog list. The holder
 * keeps the entity and width, and each call to onBindViewHolder reads them afresh. It derives one
 * text color from the entity's style and reuses it, at lower alpha, for the hint, the detail link,
 * the status text, the status border and the lock icon tint. The progress bar, the detail link and
 * the status pill are each shown or hidden on every bind, driven by rate, style url and status.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.databinding.ViewDataBinding
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.MemberPromotionDetail
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailItemDialogVipBannerBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.getColor
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.resDrawable
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.product.productdetail.utils.shapeStroke
import com.heytap.store.sdk.R

class DialogVipBannerViewHolder(
    var entity: MemberPromotionDetail,
    private val layoutWidth: Int
) : ViewHolderProxy {
    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_dialog_vip_banner
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemDialogVipBannerBinding> {
            holder.itemView.layoutParams.width = layoutWidth
            // The 12 dp corner radius is converted with the system display density rather than the
            // view's own context resources.
            holder.itemView.setRectRadius(12 * Resources.getSystem().displayMetrics.density)
            container.setBackgroundColor(getColor(entity.style?.backgroundColor))
            val color = getColor(entity.style?.textColor)
            // The bar is hidden when rate is null and is only configured when rate exists.
            progress.isGone = entity.rate == null
            if (entity.rate != null) {
                progress.progressBarColor = color
                // Rate is read as a percentage, so a rate of 45 gives a progress of 0.45.
                progress.progress = (entity.rate ?: 0) / 100F
            }
            ivImage.url = entity.style?.backgroundImage ?: ""
            name.setTextColor(color)
            textHint.setTextColor(color.changeAlpha(0.8F))
            tvDetail.config {
                text = "详情"
                this.color = color.changeAlpha(0.8F)
            }
            // The detail link is hidden when the style url is null or empty.
            tvDetail.isGone = entity.style?.url.isNullOrEmpty()
            tvDetail.noFastClickListener {
                navigation(entity.style?.url ?: "", holder.ctx)
                ProductDetailDataReport.productPageClick("会员权益面板-详情")
            }
            tvStatus.setTextColor(color.changeAlpha(0.8F))
            tvStatus.background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                cornerRadii = Corners().apply {
                    radius = 40 * Resources.getSystem().displayMetrics.density
                }.render()
                shapeStroke {
                    width = SizeUtils.dp2px(1f)
                    this.color = color.changeAlpha(0.2F)
                }
            }
            //复位
            tvStatus.setCompoundDrawables(null, null, null, null)
            // Any status other than 0, 1 or 2 changes neither visibility nor text, so the pill
            // keeps whatever an earlier bind left.
            when (entity.status) {
                0 -> {
                    tvStatus.isGone = true
                }
                1 -> {
                    tvStatus.isGone = false
                    tvStatus.text = "当前等级"
                }
                2 -> {
                    tvStatus.isGone = false
                    tvStatus.text = "未解锁"
                    val drawable =
                        holder.ctx.resDrawable(R.drawable.pf_product_product_detail_vip_unlock)
                    if (drawable != null) {
                        DrawableCompat.wrap(drawable).run {
                            DrawableCompat.setTint(this, color)
                            // setCompoundDrawables draws using the drawable's existing bounds, so
                            // the bounds are set here to 16 dp square. If the resource is missing,
                            // the status text is shown without an icon.
                            setBounds(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
                            tvStatus.compoundDrawablePadding = SizeUtils.dp2px(4f)
                            tvStatus.setCompoundDrawables(this, null, null, null)
                        }
                    }
                }
            }
        }
    }
}
