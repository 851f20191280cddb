/*
 * Shows a "more" entry that opens the content list page for the current product. It uses the
 * product id held in `ProductDetailDataReport`.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.content.IContentService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.sdk.R

class ProductContentMoreViewHolder : ViewHolderProxy {

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_product_content_more
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        // If the content service cannot be resolved, or `spuId` is empty, nothing opens. The click
        // report below is still sent in both cases.
        holder.itemView.noFastClickListener {
            HTAliasRouter.getInstance().getService(IContentService::class.java)?.apply {
                ProductDetailDataReport.spuId.takeIf {
                    it.isNotEmpty()
                }?.let {
                    startInformationPage(holder.ctx, it)
                }
            }
            ProductDetailDataReport.productPageClick("好物测评", "", ""  )

        }

    }
}
