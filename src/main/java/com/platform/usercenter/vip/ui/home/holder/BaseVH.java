/*
 * Base RecyclerView holder: constructors store the context and optional display style, then call
 * initView once; bindData later fills the views for each item.
 */
package com.platform.usercenter.vip.ui.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.mctools.log.McLogUtil;

public abstract class BaseVH<DTO> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected String mDisplayStyle;

    protected abstract void initView();

    public abstract void bindData(DTO dto);

    public BaseVH(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        // initView runs during construction, before subclass field initializers, so it must not
        // rely on them.
        initView();
    }

    public BaseVH(Context context, View itemView, String displayStyle) {
        super(itemView);
        this.mContext = context;
        this.mDisplayStyle = displayStyle;
        // Time initView and log the elapsed milliseconds under the subclass's simple name.
        long viewTime = System.currentTimeMillis();
        initView();
        McLogUtil.d(this.getClass().getSimpleName(), "PageMonitor initView " + (System.currentTimeMillis() -
                viewTime));
    }
}
