/*
 * Base holder for items that can be built from either a plain view or a data-binding root view.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class ProductBaseViewHolder<T> : RecyclerView.ViewHolder {
    constructor(itemView: View) : super(itemView)

    constructor(binding: ViewDataBinding) : super(binding.root)

    /**
     * Does nothing by default. Subclasses override it to fill their views, and `data` may be null.
     */
    open fun bind(data: T?) {

    }
}
