/*
 * Placeholder holder with no views to set up and nothing to bind; any item passed to bindData is
 * ignored.
 */
package com.platform.usercenter.vip.ui.home.holder;

import android.content.Context;
import android.view.View;

public class EmptyVH extends BaseVH {
    public EmptyVH(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bindData(Object o) {

    }

    @Override
    protected void initView() {

    }
}
