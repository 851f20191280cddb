/*
 * Keeps the first child of the activity's content frame sized to the visible window height, so a
 * soft keyboard shrinks it. init registers a global-layout listener on that child and caches its
 * FrameLayout params; on each layout pass the listener measures the visible display frame and,
 * when the height has changed, writes a new height and requests layout. release uses the child
 * that init stored, so it must follow init. The activity is held weakly, and init and the resize
 * step both do nothing once it is gone.
 */
package com.platform.usercenter.webview.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.ui.BarUtils;
import com.platform.usercenter.mctools.ui.KeyboardUtils;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NavigationUtils;
import com.platform.usercenter.support.util.TranslucentBarUtil;

import java.lang.ref.WeakReference;

/**
 * @Description 软键盘输入时会重新计算高度
 *
 * 在初始化时调用init方法，在需要释放时调用release
 *
 */
public class MemberKeyBoardReSizeUtils {
    private View mChildOfContent;
    /**
     * Last measured visible height; it starts at 0, so the first layout pass resizes unless the
     * visible height is also 0.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Kept in a field so that release removes the same listener instance that init added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener = () -> possiblyResizeChildOfContent();
    private WeakReference<Activity> mActivityRef;

    public MemberKeyBoardReSizeUtils(Activity activity) {
        mActivityRef = new WeakReference(activity);
    }

    /**
     * Height of the visible display frame, e.g. top 80 and bottom 1200 give 1120.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void possiblyResizeChildOfContent() {
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            Activity activity = mActivityRef.get();
            // The status bar height is added back, e.g. 1120 visible plus an 80 status bar sets
            // the child to 1200.
            int usableHeightSansKeyboard = usableHeightNow + TranslucentBarUtil.getStatusBarHeight(activity);
            // When Version.hasS() holds, gesture navigation is on and the keyboard is hidden, the
            // navigation bar height, converted by px2dip, is added as well.
            if (Version.hasS() && NavigationUtils.isGestureNavMode(McBaseApp.getContext()) && !KeyboardUtils.isSoftInputVisible(mActivityRef.get())) {
                int orgHeight = usableHeightSansKeyboard;
                usableHeightSansKeyboard = orgHeight + McDisplayUtil.px2dip(activity, BarUtils.getNavBarHeight());
            }
            frameLayoutParams.height = usableHeightSansKeyboard;
            mChildOfContent.requestLayout();
            // The raw measured height is stored, not the adjusted one, so the next pass compares
            // against the frame measurement.
            usableHeightPrevious = usableHeightNow;
        }
    }

    public void init() {
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        // Precondition: the activity's layout must already be set, so the content frame has a
        // child at index 0.
        FrameLayout content = mActivityRef.get().findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // The cast relies on the child sitting directly in the content FrameLayout, so that its
        // params are FrameLayout params.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public void release(){
        // Precondition: init must have run and found a child; otherwise mChildOfContent is still
        // null.
        mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
