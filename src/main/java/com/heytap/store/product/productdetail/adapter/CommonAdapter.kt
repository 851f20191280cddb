/*
 * Binds each row to a ViewHolderProxy: the proxy supplies the row's layout id, is set as the
 * binding's data variable, and then finishes binding the holder itself.
 */
package com.heytap.store.product.productdetail.adapter

import androidx.databinding.ViewDataBinding
import com.heytap.store.product.BR
import com.heytap.store.product.productdetail.adapter.holder.ItemViewHolder

open class CommonAdapter : RecyclerListAdapter<ViewHolderProxy>() {
    override fun getItemLayoutId(position: Int) = get(position).getLayoutId()

    override fun onBindItemView(vh: ItemViewHolder<ViewDataBinding>, i: Int) {
        val proxy = get(i)
        vh.binding.setVariable(BR.data, proxy)
        proxy.onBindViewHolder(vh, i)
    }

    override fun release() {

    }
}
