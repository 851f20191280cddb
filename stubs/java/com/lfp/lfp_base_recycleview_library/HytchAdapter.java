/*
 * Stand-in for the lfp_base_recycleview_library (no package is served for it): a
 * MultiItemTypeAdapter with a single row layout, bound by convert(holder, item, position).
 */
package com.lfp.lfp_base_recycleview_library;

import android.content.Context;

import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate;
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder;

import java.util.List;

public abstract class HytchAdapter<T> extends MultiItemTypeAdapter<T> {

    public HytchAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(LfpViewHolder holder, T t, int position) {
                HytchAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(LfpViewHolder holder, T t, int position);
}
