/*
 * Shows a product page's content section as a horizontal list of article cards, fed by one
 * CommonAdapter that this proxy keeps across binds. Setting info rebuilds the adapter's items.
 * Setting articles afterwards patches like counts and like state into the matching card and
 * redraws the cards. onBindViewHolder styles the "more" label and makes the title open the
 * information page for the current spuId. It also attaches the shared adapter to the horizontal
 * RecyclerView, so items set before or after binding show up.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.res.Resources
import android.graphics.Color
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.content.bean.Articles
import com.heytap.store.content.bean.InformationFlow
import com.heytap.store.product.databinding.PfProductProductDetailItemProductContentBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.content.IContentService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.sdk.R

class ProductContentViewHolder : ViewHolderProxy {

    /**
     * Created once per proxy, so each bind reattaches the same item list instead of rebuilding it.
     */
    private val adapter = CommonAdapter()

    override fun getLayoutId() = R.layout.pf_product_product_detail_item_product_content

    var info: InformationFlow<Articles>? = null
        set(value) {
            field = value
            if (value == null) return
            var hasShowMore = false
            // 只有1条时用大卡片，否则最多展示4条小卡片，超过4条时在末尾追加查看更多入口
            if (value.articles.size > 4) {
                hasShowMore = true
            }
            if (value.articles.size == 1) {
                val add = value.articles.take(1).map {
                    ProductContentBigViewHolder(
                        it,
                        value.algorithmTags
                    )
                }
                adapter.setNewData(add)
            } else {
                val add = value.articles.take(4).map {
                    ProductContentSmallViewHolder(
                        it,
                        value.algorithmTags
                    )
                }.toMutableList<ViewHolderProxy>()
                if (hasShowMore) {
                    add.add(ProductContentMoreViewHolder())
                }
                adapter.setNewData(add)
            }
        }

    // 设置整页互动数据
    var articles: Articles? = null
        set(value) {
            field = value
            if (value == null) return
            // Every big or small card is refreshed with notifyItemChanged, matched or not; the
            // more entry is skipped.
            adapter.data.forEachIndexed { index, it ->
                when (it) {
                    is ProductContentBigViewHolder -> {
                        if (it.article.encodeId == value.encodeId) {
                            it.article.articleInteraction.likeCnt =
                                value.articleInteraction.likeCnt
                            it.article.articleInteraction.up = value.articleInteraction.up
                        }
                        adapter.notifyItemChanged(index)
                    }
                    is ProductContentSmallViewHolder -> {
                        if (it.article.encodeId == value.encodeId) {
                            it.article.articleInteraction.likeCnt =
                                value.articleInteraction.likeCnt
                            it.article.articleInteraction.up = value.articleInteraction.up

                        }
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }

    override fun onBindViewHolder(
        holder: ItemViewHolder<ViewDataBinding>,
        position: Int
    ) = holder.bind<PfProductProductDetailItemProductContentBinding> {
        tvContentMore.setAllowedDark(false)
        tvContentMore.config {
            color = holder.ctx.darkColor(
                Color.WHITE.changeAlpha(0.3f),
                Color.BLACK.changeAlpha(0.3f)
            )
            // Arrow size is 4.33 by 8.67 dp converted with the system density, so density 3 gives
            // about 13 by 26 px.
            arrowWidth = 4.33f * Resources.getSystem().displayMetrics.density
            arrowHeight = 8.67f * Resources.getSystem().displayMetrics.density

        }
        tvContentTitle.noFastClickListener {
            // 跳转资讯页
            val contentService = HTAliasRouter.getInstance()
                .getService(IContentService::class.java)
            // With an empty spuId nothing opens, but the click below is still reported.
            ProductDetailDataReport.spuId.let {
                if (it.isNotEmpty()) {
                    contentService?.startInformationPage(holder.ctx, it)
                }
            }
            ProductDetailDataReport.productPageClick("好物测评", "", "")
        }
        rvContent.apply {
            // A new horizontal layout manager is set on each bind.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@ProductContentViewHolder.adapter
        }
    }

}
