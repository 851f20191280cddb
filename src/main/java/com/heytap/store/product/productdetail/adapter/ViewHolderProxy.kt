package com.heytap.store.product.productdetail.adapter

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.heytap.store.product.productdetail.adapter.holder.ItemViewHolder

/**
 * Each implementation pairs one layout resource with the code that binds it.
 */
interface ViewHolderProxy {
    /**
     * 获取布局id
     * @return Int
     */
    @LayoutRes
    fun getLayoutId(): Int

    /**
     * 绑定数据
     * @param holder ItemViewHolder<ViewDataBinding>
     * @param position Int
     */
    fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int)
}
