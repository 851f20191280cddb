/*
 * Binds an image row of the product details. Data comes from entity and reportIndex, inherited
 * from DetailsViewHolderProxy. Each bind registers exposure reporting for the row and, on tablets,
 * sizes the image to the screen width minus equal side margins. It then loads entity.url and makes
 * the row open entity.link when tapped.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailItemProductDetailsImageBinding
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.ScreenUtil
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.sdk.R

class ProductDetailsImageViewHolder : DetailsViewHolderProxy() {
    override fun onBindViewHolder(
            holder: ItemViewHolder<ViewDataBinding>,
            position: Int
    ) {
        ProductDetailDataReport.attachExposure(
                holder.itemView,
                entity.reportType,
                reportIndex.toString()
        )
        holder.bind<PfProductProductDetailItemProductDetailsImageBinding> {
            if (ScreenUtil.isPad()) {
                // 竖屏或折叠窗口左右间距115，其余323
                var margin = 115
                if (ctx.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT &&
                        !DisplayUtil.isFoldWindow()) {
                    margin = 323
                }
                val screenWidth = DisplayUtil.getScreenWidth(ctx)
                val viewLayoutParam = iv.layoutParams
                // Sizing applies only with margin params; on non-tablets the layout's own size is
                // kept.
                if (viewLayoutParam is ViewGroup.MarginLayoutParams) {
                    viewLayoutParam.width = screenWidth - SizeUtils.dp2px(margin) * 2
                    viewLayoutParam.marginStart = SizeUtils.dp2px(margin)
                    viewLayoutParam.marginEnd = SizeUtils.dp2px(margin)
                }
            }
            // A null url leaves iv.url unchanged.
            entity.url?.let { url ->
                iv.url = url
            }
        }
        holder.itemView.noFastClickListener {
            // With a null or empty link, taps do nothing and report no click.
            if (!entity.link.isNullOrEmpty()) {
                navigation(entity.link.orEmpty(), it.context)
                ProductDetailDataReport.productPageClick("图文广告", "", "")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_product_details_image
    }
}
