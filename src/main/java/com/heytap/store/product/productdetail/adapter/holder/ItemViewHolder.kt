/*
 * Holds a data binding as a RecyclerView holder; bind hands that binding, typed as the caller's
 * binding class, to a lambda.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The action gets the binding both as receiver and as argument, so callers can use either this
     * or it.
     */
    fun <B : ViewDataBinding> bind(action: B.(B) -> Unit) {
        (binding as? B)?.let { it.action(it) }
    }

    val ctx: Context get() = itemView.context

}
