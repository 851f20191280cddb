package com.heytap.nearx.dynamicui.deobfuscated;

import android.content.Context;

import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.ParamsObject;

/**
 * A dynamic view that holds child views; createParams makes the layout params of its children.
 */
public interface IRapidViewGroup extends IRapidView {
    ParamsObject createParams(Context context);
}
