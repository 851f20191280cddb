/*
 * Builds the product-detail review section. Assigning entity does the work ahead of time: it works
 * out the header texts and fills two nested adapters, one with comment rows plus a trailing
 * view-all row and one with tag chips. onBindViewHolder later only copies those results into the
 * binding. Every click inside the nested rows comes back through showCommentListener, carrying the
 * detail page from the current entity and a tag id, so entity must be set before the holder is
 * bound.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.annotation.SuppressLint
import android.view.View

import androidx.databinding.ViewDataBinding

import com.heytap.store.product.common.utils.DecimalFormatUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemEvaluationBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.bean.CommentImgBean
import com.heytap.store.product.productdetail.data.bean.EvaluationBean
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.sdk.R

/**
 * 商品评价
 */
class EvaluationViewHolder : ViewHolderProxy {


    var entity: EvaluationBean? = null
        set(value) {
            field = value
            // A null entity returns early, leaving the previous adapter contents and header
            // strings in place.
            if (value == null) return

            // Stays 0 when there is no comment block, which later selects the no-reviews text.
            var tagCount = 0L
            value.comment?.let { comment ->
                val commentList = comment.goodsCommentsForms?.take(6)?.takeIf { it.isNotEmpty() }
                if (commentList != null) {
                    // If any shown review has images, every row reserves the image area, including
                    // the view-all row.
                    var isShowImg = false
                    for (item in commentList) {
                        if (!item.imageList.isNullOrEmpty()) {
                            isShowImg = true
                            break
                        }
                    }
                    val adapterList = mutableListOf<ViewHolderProxy>()
                    adapterList.addAll(commentList.map {
                        ItemEvaluationCommentViewHolder().apply {
                            imageClickListener = this@EvaluationViewHolder.imageClickListener
                            entity = it
                            showImage = isShowImg
                            showCommentListener = { _, _ ->
                                goComment()
                            }
                        }
                    })
                    // The view-all row is appended last; besides opening the review page it
                    // reports a click event with the current sku and spu ids.
                    adapterList.add(ItemEvaluationMoreViewHolder().apply {
                        showImage = isShowImg
                        showCommentListener = { _, _ ->
                            goComment()
                            val param = mutableListOf<Pair<String, String>>()
                            param.add(Pair("sku_id", ProductDetailDataReport.skuId))
                            param.add(Pair("spu_id", ProductDetailDataReport.spuId))
                            ProductDetailDataReport.elementClick("300","商品详情页","17","用户评价商详入口","03","3001703","评价点击查看全部",param)
                        }
                    })
                    commentAdapter.setNewData(adapterList)
                }

                // The header count comes from totalCount, not from the number of rows shown.
                tagCount = comment.totalCount
            }

            value.tags?.goodsCommentTags?.let {
                val adapterList = mutableListOf<ItemEvaluationTagsViewHolder>()
                adapterList.addAll(
                    it.map {
                        ItemEvaluationTagsViewHolder().apply {
                            // Inside apply, entity is the tag holder's own holder, written through
                            // .value, not this class's entity.
                            entity.value = it
                            // Tag clicks forward the tapped tag id with the detail page read at
                            // click time from this holder's entity, or an empty string if absent.
                            showCommentListener = { _, tagId ->
                                this@EvaluationViewHolder.showCommentListener.invoke(
                                    this@EvaluationViewHolder.entity?.comment?.commentDetailPage ?: "", tagId
                                )
                            }
                        }
                    }
                )

                tagsAdapter.setNewData(adapterList)
            }

            // For example, totalCount 25 gives 用户评价（25）; zero or a negative count gives just 用户评价.
            userCommentCount = StringBuilder("用户评价").also {
                if (tagCount > 0) {
                    it.append("（${tagCount}）")
                }
            }.toString()

            // Reads the field assigned above, so this is the same comment block as value; a
            // missing percent falls back to 0.0.
            val beautyPercent = entity?.comment?.beautyPercent?.toDouble() ?: 0.0
            // Three bands: no reviews gives 暂无用户评价, 1 to 9 reviews hide the rate, and 10 or more
            // show the formatted beautyPercent, e.g. 12 reviews at 98 show 好评率 with the formatted
            // 98 and a percent sign.
            this@EvaluationViewHolder.beautyPercent = when {
                tagCount <= 0 -> "暂无用户评价"
                tagCount < 10 -> ""
                else -> "好评率 ${DecimalFormatUtils.toPrice(beautyPercent)}%"
            }
        }

    /**
     * Both strings are written only by the entity setter and read only in onBindViewHolder.
     */
    private var userCommentCount: String = ""
    private var beautyPercent: String = ""

    var imageClickListener: (img: CommentImgBean) -> Unit = {}

    var showCommentListener: (commentDetailPage: String, tagId: String) -> Unit = { _, _ -> }

    private val commentAdapter: CommonAdapter = CommonAdapter()

    private val tagsAdapter: CommonAdapter = CommonAdapter()

    fun goComment() {
        // Opens the review page without a tag filter by passing an empty tag id; every comment row
        // and the view-all row call this.
        showCommentListener.invoke(entity?.comment?.commentDetailPage ?: "", "")
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ItemViewHolder<ViewDataBinding>,
        position: Int
    ) {
        holder.bind<PfProductProductDetailItemEvaluationBinding> {
            // A holder never given an entity binds nothing, leaving the layout's own texts and
            // lists untouched.
            if (this@EvaluationViewHolder.entity == null) return@bind
            tvUserCommentCount.text = userCommentCount
            tvBeautyPercent.text = beautyPercent
            recyclerView.apply {
                setHasFixedSize(true)
                setItemViewCacheSize(5)
                adapter = commentAdapter
                // Each list is hidden when its adapter holds no rows, e.g. a product with reviews
                // but no tags shows only the comment list.
                visibility = if (commentAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            recyclerViewTags.apply {
                setHasFixedSize(true)
                adapter = tagsAdapter
                visibility = if (tagsAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_evaluation
    }
}
