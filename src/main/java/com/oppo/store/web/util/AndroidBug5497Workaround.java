/*
 * Keeps an activity's content view sized to the visible window area, which changes when a soft
 * keyboard opens or closes. The constructor registers a global layout listener on the content
 * frame's first child. On each layout pass, possiblyResizeChildOfContent compares the visible
 * height with the last one seen. When it has changed, it rewrites the child's layout-params height
 * and requests a new layout.
 */
package com.oppo.store.web.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.heytap.store.base.core.util.DisplayUtil;

public class AndroidBug5497Workaround {

    private View mChildOfContent;
    /**
     * Zero means no height has been measured yet, so the first layout pass only records one.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The content view must already be set; with no child, getChildAt returns null and the
        // next line throws.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     * 计算可见区域的高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height in pixels of the visible window frame, which shrinks when the keyboard covers
        // part of the window.
        return (r.bottom - r.top);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightPrevious == 0) {
            // first layout: only remember the height
            usableHeightPrevious = usableHeightNow;
        } else if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // More than a quarter of the root height hidden counts as the keyboard being shown;
            // e.g. root 2000 and visible 1200 give a difference of 800 > 500, so the height
            // becomes 1200 plus 40dp in pixels.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + DisplayUtil.dip2px(40.0F);
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard - DisplayUtil.getNavigationBarHeight();
            }
            // Without this, the new height in the layout params is not applied until some other
            // layout occurs.
            mChildOfContent.requestLayout(); // 请求重新布局
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 使用时：AndroidBug5497Workaround.assistActivity(this);
     */
    public static AndroidBug5497Workaround assistActivity(Activity activity) {
        // The returned object need not be kept, because the registered listener refers to it.
        return new AndroidBug5497Workaround(activity);
    }
}
