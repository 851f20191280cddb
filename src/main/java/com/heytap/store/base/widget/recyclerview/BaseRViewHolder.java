/*
 * Typed holder on top of BaseViewHolder: bindData stores the item so getData can return it later,
 * and getContext comes from the item view.
 */
package com.heytap.store.base.widget.recyclerview;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 商城列表的 ViewHolder：子类在 bindData 中绑定数据
 */
public class BaseRViewHolder<T> extends BaseViewHolder {

    /** 最近一次 bindData 绑定的数据 */
    protected T data;

    public BaseRViewHolder(View view) {
        super(view);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public T getData() {
        return data;
    }

    /**
     * An override must call super, or getData keeps returning the old item.
     */
    public void bindData(T data) {
        this.data = data;
    }
}
