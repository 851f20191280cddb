/*
 * Binds one user-review card in the product detail evaluation row from the CommentDTO held in
 * entity, which the caller must set before binding. The card height follows showImage. Up to three
 * thumbnail slots and an optional video badge come from the comment's media, and the star rating,
 * membership badge and a one-line description are filled in. Taps on the card or a thumbnail are
 * passed to the caller through showCommentListener or imageClickListener, each followed by a
 * ProductDetailDataReport click event, and every bind also registers an exposure event for the
 * card.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.res.Resources
import android.graphics.Color
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemItemEvaluationCommentBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.CommentDTO
import com.heytap.store.product.productdetail.data.bean.CommentImgBean
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.aliThumbUriMatch
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.sdk.R

class ItemEvaluationCommentViewHolder: ViewHolderProxy {
    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException, so it must be set before onBindViewHolder.
     */
    lateinit var entity: CommentDTO
    var showImage = false
    /**
     * Defaults to a no-op, so taps do nothing until the owner assigns a handler.
     */
    var showCommentListener: (commentDetailPage: String, tagId: String) -> Unit = { _, _ ->}
    var imageClickListener: ((data: CommentImgBean) -> Unit) = {}

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        // Sets the height in dp converted to pixels: 205dp when showImage is true, otherwise
        // 118dp.
        holder.itemView.layoutParams.height = SizeUtils.dp2px((if (showImage) 205 else 118).toFloat())
        holder.itemView.noFastClickListener {
            // The card tap passes empty strings for both the page and the tag id.
            showCommentListener.invoke("", "")
            ProductDetailDataReport.elementClick(
                "300",
                "商品详情页",
                "17",
                "用户评价商详入口",
                "02",
                "3001702" ,
                "点击用户评价模块",
                arrayListOf(
                    Pair("sku_id", ProductDetailDataReport.skuId),
                    Pair("spu_id", ProductDetailDataReport.spuId)
                )
            )
        }

        // Fills three fixed thumbnail slots, mapping index 0, 1 and 2 to the three image views.
        holder.bind<PfProductProductDetailItemItemEvaluationCommentBinding> {
            (0..2).forEach { index ->
                val img = when (index) {
                    0 -> productCommentImg1
                    1 -> productCommentImg2
                    else -> productCommentImg3
                }
                // The listener is set on every slot, even one hidden below for lack of a picture.
                img.noFastClickListener {
                    // Carries the whole picture list plus the tapped index, so the receiver can
                    // start from the picture that was tapped.
                    val bean = CommentImgBean()
                    bean.imageList = entity.getPicList()
                    bean.currentClickPosition = index
                    bean.data = entity
                    imageClickListener.invoke(bean)

                    ProductDetailDataReport.elementClick(
                        "300",
                        "商品详情页",
                        "17",
                        "用户评价商详入口",
                        "04",
                        "3001704" ,
                        "查看评价大图",
                        arrayListOf(
                            Pair("sku_id", ProductDetailDataReport.skuId),
                            Pair("spu_id", ProductDetailDataReport.spuId)
                        )
                    )
                }
                // getOrNull yields null past the end, so a comment with two pictures leaves slot
                // index 2 empty.
                val url = entity.getPicList().getOrNull(index)
                val hasImg = !url.isNullOrEmpty()
                // keeps the slot's space when there is no picture
                img.isInvisible = !hasImg
                if (hasImg){
                    // The non-null assertion relies on the hasImg check above, and the thumbnail
                    // is requested at 80dp by 80dp in pixels.
                    ImageLoader.load(url!!.aliThumbUriMatch(SizeUtils.dp2px(80f), SizeUtils.dp2px(80f)), img)
                }
            }

            // A null list and an empty list both count as having no video.
            val hasVideo = entity.videoInfoDTOList?.isNotEmpty() == true
            productCommentVideoPlay.isVisible = hasVideo
            productCommentVideoTime.isVisible = hasVideo
            if (hasVideo){
                // Multiplying by the system density turns 16dp into pixels, so a density of 3
                // gives a 48px radius.
                setRectRadius(productCommentVideoTime, 16 * Resources.getSystem().displayMetrics.density)
                productCommentVideoTime.text = entity.getVideoTime()
            }
            // A null star value shows zero stars.
            ratingBar.rating = entity.star?.toFloat() ?: 0f
            // The first match wins: heytapVip beats grade codes, then gold is checked before
            // diamond, and 0 means no badge.
            val vipLogo = when {
                entity.userInfo?.heytapVip == true -> R.drawable.pf_product_product_detail_heytap_vip_logo
                entity.userInfo?.gradeCode == GOLD_CARD -> R.drawable.pf_product_product_detail_comment_gold_card_logo
                entity.userInfo?.gradeCode == DIAMOND_CARD -> R.drawable.pf_product_product_detail_comment_diamond_card_logo
                else -> 0
            }
            // Hides the badge when no drawable was chosen, and setImageResource(0) clears any
            // image left from an earlier bind.
            productCommentVip.isGone = vipLogo == 0
            productCommentVip.setImageResource(vipLogo)
            // Concatenates an optional colored own-comment prefix, the time text and " | " plus
            // the SKU attribute, so time "T" and attribute "Black" give "T | Black". A null time
            // with an attribute present starts the text with " | ".
            productCommentDes.text = buildSpannedString {
                if (entity.myComment) {
                    color(Color.parseColor("#FFA100")) {
                        append("我的评价")
                    }
                }
                entity.commentTimeDec?.let {
                    append(it)
                }
                entity.orderItemInfo?.skuAttrValue?.takeIf { it.isNotEmpty() }?.let {
                    append(" | $it")
                }
            }
        }

        // Runs on every bind and tags the exposure with this comment's id as well as the SKU and
        // SPU ids.
        ProductDetailDataReport.elementExposure(
            holder.itemView,
            "300",
            "商品详情页",
            "17",
            "用户评价商详入口",
            "01",
            "3001701",
            "评价列表曝光",
            arrayListOf(
                Pair("sku_id", ProductDetailDataReport.skuId),
                Pair("spu_id", ProductDetailDataReport.spuId),
                Pair("evaluate_id", entity.id.toString())
            )
        )

    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_item_evaluation_comment
    }
}
