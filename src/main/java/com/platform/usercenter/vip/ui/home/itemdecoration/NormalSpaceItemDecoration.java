package com.platform.usercenter.vip.ui.home.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The standard 8 dp gap between the items of a home card list: between columns and rows of a
 * grid, between the items of a horizontal list (mirrored in RTL), or between rows of a vertical
 * one. No gap is added at the outer edges.
 */
public class NormalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final float SPACE_DP = 8f;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int space = Math.round(SPACE_DP * view.getResources().getDisplayMetrics().density);
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int column = position % spanCount;
            int start = column * space / spanCount;
            int end = space - (column + 1) * space / spanCount;
            outRect.left = rtl ? end : start;
            outRect.right = rtl ? start : end;
            if (position >= spanCount) {
                outRect.top = space;
            }
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            if (position > 0) {
                if (rtl) {
                    outRect.right = space;
                } else {
                    outRect.left = space;
                }
            }
        } else if (position > 0) {
            outRect.top = space;
        }
    }
}
