/*
 * Binds a membership privilege entry from HeytapInfo into its product-detail row. Non-empty desc,
 * buttonDesc and iconUrl replace the layout's default text and icon. A non-empty buttonUrl makes
 * the whole row clickable. A click first goes through isLoginAsync, and only the login-success
 * callback navigates, reports the click and then runs clickAction.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product.businessbase.data.newdata.HeytapInfo
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.product.databinding.PfProductProductDetailItemProductVipBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.sdk.R

// 特权activity
class ProductVipViewHolder(
    var entity: HeytapInfo,
) : ViewHolderProxy {
    /**
     * Runs last on a click, after navigation and the report. Callers assign it, since the default
     * does nothing.
     */
    var clickAction: () -> Unit = {}
    override fun getLayoutId() = R.layout.pf_product_product_detail_item_product_vip

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemProductVipBinding> {
            // A null or empty field is skipped, so the layout keeps whatever text or image it
            // already shows.
            entity.desc?.takeIf { it.isNotEmpty() }?.let {
                productDetailVipName.text = it
            }
            entity.buttonDesc?.takeIf { it.isNotEmpty() }?.let {
                vipGet.text = it
            }
            entity.iconUrl?.takeIf { it.isNotEmpty() }?.let {
                ImageLoader.load(it)
                    .placeholder(R.drawable.pf_product_product_detail_vip_icon)
                    .into(productDetailVipIcon)
            }
            // If buttonUrl is null or empty, no click listener is set here and the row gets no
            // navigation behaviour from this binding.
            entity.buttonUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                holder.itemView.noFastClickListener {
                    // Navigation, reporting and clickAction all sit inside loginSuccess, so none
                    // of them run unless login succeeds.
                    isLoginAsync(true, loginSuccess = {
                        url.navigation(it.context)
                        ProductDetailDataReport.productPageClick("引导开通会员", "", "")
                        clickAction()
                    })

                }
            }
        }
    }
}
