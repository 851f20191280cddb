/*
 * Gives pages ViewPager.LayoutParams, which start at match_parent both ways; extending
 * ParamsObject directly, only width and height attributes apply and margins are ignored.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.ParamsObject;

/**
 * Params of a view pager page; pages fill the pager.
 */
public class ViewPagerParams extends ParamsObject {
    public ViewPagerParams(Context context) {
        super(context);
    }

    @Override
    protected Object getObject() {
        return new ViewPager.LayoutParams();
    }
}
