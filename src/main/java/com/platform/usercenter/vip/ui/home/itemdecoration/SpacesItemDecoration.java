package com.platform.usercenter.vip.ui.home.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space (px) above every item and before every item but the first. The first item gets the
 * space too when isFirstExceed is set; with the first decoration on, it gets firthWidth instead.
 * Start and end are mirrored in RTL.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int leftAndRight;
    private final boolean isFirstExceed;
    private boolean firstDecoration;
    private int firthWidth;

    public SpacesItemDecoration(int top, int leftAndRight, boolean isFirstExceed) {
        this.top = top;
        this.leftAndRight = leftAndRight;
        this.isFirstExceed = isFirstExceed;
    }

    public void setFirstDecoration(boolean firstDecoration) {
        this.firstDecoration = firstDecoration;
    }

    public void setFirthWidth(int firthWidth) {
        this.firthWidth = firthWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int start;
        if (position == 0) {
            start = firstDecoration ? firthWidth : (isFirstExceed ? leftAndRight : 0);
        } else {
            start = leftAndRight;
        }
        outRect.top = top;
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = start;
        } else {
            outRect.left = start;
        }
    }
}
