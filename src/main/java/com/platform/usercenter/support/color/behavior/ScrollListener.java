/*
 * Forwards each RecyclerView scroll to the owning behavior's onListScroll, and skips it while the
 * owner's mScaleEnable is false.
 */
package com.platform.usercenter.support.color.behavior;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final HeadScaleRecyclerViewBhv owner;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!owner.mScaleEnable) {
            return;
        }
        owner.onListScroll();
    }

    ScrollListener(HeadScaleRecyclerViewBhv behavior) {
        owner = behavior;
    }
}
