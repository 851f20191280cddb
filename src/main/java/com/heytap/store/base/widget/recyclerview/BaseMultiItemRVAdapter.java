/*
 * Adds no behaviour of its own: the possibly null list goes to BaseRVAdapter, and K must be a
 * BaseRViewHolder of T.
 */
package com.heytap.store.base.widget.recyclerview;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 多种条目类型的列表适配器：子类以 getDefItemViewType 给出类型，并在 onCreateDefViewHolder 中按类型创建 ViewHolder
 */
public abstract class BaseMultiItemRVAdapter<T, K extends BaseRViewHolder<T>> extends BaseRVAdapter<T, K> {

    public BaseMultiItemRVAdapter(@Nullable List<T> data) {
        super(data);
    }
}
