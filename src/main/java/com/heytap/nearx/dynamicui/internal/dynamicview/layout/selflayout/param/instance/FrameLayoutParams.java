package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Params of a FrameLayout child (also of cards and scroll views): margins and layout_gravity.
 */
public class FrameLayoutParams extends MarginParams {
    public FrameLayoutParams(Context context) {
        super(context);
    }

    @Override
    protected Object getObject() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
