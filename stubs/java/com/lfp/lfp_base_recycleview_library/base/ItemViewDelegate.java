/*
 * Stand-in for the lfp_base_recycleview_library (no package is served for it): one row type of a
 * MultiItemTypeAdapter, with its layout, the test for its items and the binding.
 */
package com.lfp.lfp_base_recycleview_library.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(LfpViewHolder holder, T t, int position);
}
