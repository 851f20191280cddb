/*
 * Subclass of SmartRefreshLayout that exposes the inherited load-more flag through a getter and
 * declares startFlingIfNeed public so outside code can trigger a fling, passing the velocity
 * straight to the base implementation.
 */
package com.heytap.store.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * OStoreSmartRefreshLayout：
 *    -- 提供间接访问不可修改参数的方案
 *    -- 新增是否加载更多标识
 *    -- 新增主动调用startFling方法
 **/
public class OStoreSmartRefreshLayout extends SmartRefreshLayout {
    public OStoreSmartRefreshLayout(Context context) {
        super(context);
    }

    public OStoreSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEnableLoadMore() {
        // Reads the inherited field directly, so it reflects whatever the base layout currently
        // holds.
        return mEnableLoadMore;
    }

    /**
     * 增加主动调用Fling方法
     */
    @Override
    public boolean startFlingIfNeed(float velocity) {
        return super.startFlingIfNeed(velocity);
    }
}
