/*
 * Resizes the activity's root content view to follow the visible window height, for example when
 * the soft keyboard opens. init finds the first child of android.R.id.content and registers a
 * global-layout listener on it. On each layout pass, possiblyResizeChildOfContent compares the
 * visible frame height with the last one applied and, if it changed, sets the child's layout
 * height and requests layout. The activity is held weakly, and release must follow a successful
 * init to unregister the listener.
 */
package com.platform.usercenter.vip.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.ui.BarUtils;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.util.TranslucentBarUtil;

import java.lang.ref.WeakReference;

public class KeyBoardReSizeUtil {
    private View mChildOfContent;
    /**
     * Last visible height applied; it starts at 0, so the first layout pass always resizes.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private WeakReference<Activity> mActivityRef;

    public KeyBoardReSizeUtil(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the visible display frame, which shrinks when the keyboard covers part of the
        // window.
        return (r.bottom - r.top);
    }

    private ViewTreeObserver.OnGlobalLayoutListener listener = () -> possiblyResizeChildOfContent();

    private void possiblyResizeChildOfContent() {
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        int usableHeightNow = computeUsableHeight();
        // Setting the height triggers another layout pass; this check stops the listener from
        // resizing again when nothing changed.
        if (usableHeightNow != usableHeightPrevious) {
            Activity activity = mActivityRef.get();
            int statusBarHeight = TranslucentBarUtil.getStatusBarHeight(activity);
            // Example: a visible frame of 1500 and a status bar of 80 give a height of 1580.
            int heightDifference = usableHeightNow + statusBarHeight;
            if (Version.hasS()) {
                heightDifference += McDisplayUtil.px2dip(activity, BarUtils.getNavBarHeight());
            }
            frameLayoutParams.height = heightDifference;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }


    public void init() {
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }

        Activity activity = mActivityRef.get();
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public void release() {
        // mChildOfContent is set only by init, so init must have run with a live activity before
        // this call.
        mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
