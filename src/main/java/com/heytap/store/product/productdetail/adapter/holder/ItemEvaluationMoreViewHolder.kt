/*
 * Binds the trailing "more" card of the evaluation row. It uses the same heights as the comment
 * cards, 205dp with images and 118dp without, so it matches them. A tap asks the owner to open the
 * comment list through showCommentListener with empty arguments, then logs a product page click.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.sdk.R

class ItemEvaluationMoreViewHolder: ViewHolderProxy {
    var showImage = false
    var showCommentListener: (commentDetailPage: String, tagId: String) -> Unit = { _, _ ->}

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.itemView.layoutParams.height = SizeUtils.dp2px((if (showImage) 205 else 118).toFloat())

        holder.itemView.noFastClickListener {
            showCommentListener.invoke("", "")
            ProductDetailDataReport.productPageClick(
                "评论-更多"
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_item_evaluation_more
    }
}
