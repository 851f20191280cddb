/*
 * Base RecyclerView adapter that inflates every row through data binding, using a layout resource
 * id as the view type. Attachment supplies the inflater and lifecycle owner. getItemViewType asks
 * subclasses for a layout id, onCreateViewHolder inflates it, and onBindViewHolder runs
 * onBindItemView and then flushes the binding.
 */
package com.heytap.store.product.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.product.productdetail.adapter.holder.ItemViewHolder

abstract class RecyclerBindingAdapter<B : ViewDataBinding> : RecyclerView.Adapter<ItemViewHolder<B>>() {
    /**
     * This is lateinit and is set on attachment, so a holder created before
     * onAttachedToRecyclerView would throw.
     */
    protected lateinit var itemInflater: LayoutInflater
    protected var mRecyclerView: RecyclerView? = null
    protected var lifecycleOwner: LifecycleOwner? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        itemInflater = LayoutInflater.from(recyclerView.context)
        // This is null if the context is not a LifecycleOwner; bindings then get no owner and
        // their LiveData expressions are not observed.
        lifecycleOwner = recyclerView.context as? LifecycleOwner
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    /**
     * 子类重写此函数，释放资源（release子项中的引用，避免内存泄露）
     */
    abstract fun release()

    @LayoutRes
    protected abstract fun getItemLayoutId(position: Int): Int

    /**
     * 子类重写此函数，用于填充childView
     * @param holder ItemViewHolder<B>
     * @param position Int
     */
    abstract fun onBindItemView(holder: ItemViewHolder<B>, position: Int)

    /**
     * 绑定子项显示
     */
    override fun onBindViewHolder(holder: ItemViewHolder<B>, position: Int) {
        // The owner is set before the subclass binds so that LiveData bindings observe.
        // executePendingBindings then applies the values now rather than on the next frame.
        holder.binding.lifecycleOwner = lifecycleOwner
        onBindItemView(holder, position)
        holder.binding.executePendingBindings()
    }

    /**
     * 创建子项
     * @param parent ViewGroup
     * @param viewType Int
     * @return ItemViewHolder<B>
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<B> {
        return ItemViewHolder(DataBindingUtil.inflate(itemInflater, viewType, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        // The id comes back as viewType in onCreateViewHolder, which inflates it directly.
        return getItemLayoutId(position)
    }
}
