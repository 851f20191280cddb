package com.heytap.store.base.widget.recyclerview;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 商城列表的 ViewHolder：子类在 bindData 中绑定数据
 */
public class BaseRViewHolder<T> extends BaseViewHolder {

    public BaseRViewHolder(View view) {
        super(view);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void bindData(T data) {
    }
}
