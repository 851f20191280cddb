/*
 * Generic RecyclerView holder base: the constructor caches the item view's Context, then calls
 * initView so subclasses find their views before bindData runs.
 */
package com.platform.usercenter.msgcenter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Describe ViewHolder 基类
 */
public abstract class BaseVH<T> extends RecyclerView.ViewHolder {

    protected Context mContext;

    public BaseVH(final View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // initView runs inside the base constructor, before subclass field initializers.
        initView();
    }

    protected abstract void initView();

    public abstract void bindData(final T data);
}
