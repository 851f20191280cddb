/*
 * Binds a tag entry in the evaluation section. A tap hands the current tag's id, as text, to
 * showCommentListener, with an empty string for the page argument.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.TagDto
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.sdk.R

class ItemEvaluationTagsViewHolder : ViewHolderProxy {
    /**
     * Read only when a tap happens, so the tag value present at tap time is the one reported.
     */
    val entity = MutableLiveData<TagDto>()
    var showCommentListener: (commentDetailPage: String, tagId: String) -> Unit = { _, _ -> }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_item_evaluation_tags
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.itemView.noFastClickListener {
            // If no TagDto has been posted, or its tagId is null, Kotlin's nullable toString sends
            // the literal text "null".
            showCommentListener.invoke("", entity.value?.tagId.toString())
        }
    }
}
