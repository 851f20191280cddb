/*
 * Shows one content article as a large card in the product detail list. On bind it copies the
 * author details into observable fields, opens the article detail on tap and reports an exposure
 * event for the card.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.heytap.store.content.IContentService
import com.heytap.store.content.bean.Articles
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.sdk.R

class ProductContentBigViewHolder(
    var article: Articles,
    var algorithmTags: String?
) : ViewHolderProxy {

    /**
     * Set from the first media entry on each bind. If the article has no media, it keeps its
     * earlier value, which starts as empty.
     */
    val avatar = MutableLiveData("")
    val name = MutableLiveData("")

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_product_content_big
    }

    /**
     * Returns the URL of the first image whose category is 0. It returns an empty string when
     * there are no images or none match.
     */
    fun getCover(): String {
        return article.images?.find { it.category == 0 }?.url ?: ""
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        article.articleMedia?.mediums?.firstOrNull()?.apply {
            this@ProductContentBigViewHolder.avatar.value = this.avatar ?: ""
            this@ProductContentBigViewHolder.name.value = this.name ?: ""
        }

        // If the content service cannot be resolved, no page opens, but the click is still
        // reported.
        holder.itemView.setOnClickListener {
            HTAliasRouter.getInstance().getService(IContentService::class.java)?.startDetailPage(
                holder.ctx,
                article,
                algorithmTags.orEmpty()
            )
            ProductDetailDataReport.productPageClick("好物测评", "", ""  )

        }
        holder.itemView.run {
            // The position index is 1-based in the report. For example, position 0 gives "01" and
            // "3004001", and position 2 gives "03" and "3004003". The `adName` uses string
            // interpolation, so a missing media entry is sent as "null".
            ProductDetailDataReport.elementExposure(
                this, "300", "商品详情页", "40", "",
                "0${position + 1}", "300400${position + 1}", "信息流内容曝光",
                listOf(
                    "sku_id" to ProductDetailDataReport.skuId,
                    "page_title" to "${article.title}",
                    "adId" to "${article.id}",
                    "addetail" to article.addetail,
                    "adName" to "${article.articleMedia?.mediums?.firstOrNull()?.name}",
                    "content_transparent" to article.transparent.orEmpty()
                )
            )
        }

    }
}
