package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Params of a recycler view item: full width by default, and margins.
 */
public class RecyclerViewLayoutParams extends MarginParams {
    public RecyclerViewLayoutParams(Context context) {
        super(context);
    }

    @Override
    protected Object getObject() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
