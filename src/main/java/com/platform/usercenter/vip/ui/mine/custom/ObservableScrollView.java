package com.platform.usercenter.vip.ui.mine.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 自定义可以监听滑动的scrollView
 *
 */
public class ObservableScrollView extends NestedScrollView {

    /**
     * 滑动监听回调接口
     */
    public interface OnScrollListener {

        /**
         * 滑动监听回调接口
         *
         * @param y 当前滑动的Y坐标
         */
        void onScroll(int y);
    }

    /**
     * Only one listener is held; setting a new one replaces the previous, and passing null stops
     * callbacks.
     */
    private OnScrollListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置监听回调
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 监听当前的滑动坐标 回调给接口
     *
     * @param l    Current horizontal scroll origin.
     * @param t    Current vertical scroll origin.
     * @param oldl Previous horizontal scroll origin.
     * @param oldt Previous vertical scroll origin.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent's scroll handling runs before the listener is told of the new offset.
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener stays null until setOnScrollListener is called.
        if (this.listener != null) {
            // Only the vertical offset is forwarded, so a horizontal-only change reports an
            // unchanged y.
            this.listener.onScroll(t);
        }
    }

}
