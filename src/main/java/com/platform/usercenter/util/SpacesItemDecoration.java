package com.platform.usercenter.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list spacing under the name some files use, for a vertical list (the message center): space
 * above every item and on its left and right, so every row has the same indent. The home page's
 * SpacesItemDecoration does the horizontal lists.
 */
public class SpacesItemDecoration extends com.platform.usercenter.vip.ui.home.itemdecoration.SpacesItemDecoration {
    private final int top;
    private final int leftAndRight;

    public SpacesItemDecoration(int top, int leftAndRight, boolean isFirstExceed) {
        super(top, leftAndRight, isFirstExceed);
        this.top = top;
        this.leftAndRight = leftAndRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(leftAndRight, top, leftAndRight, 0);
    }
}
