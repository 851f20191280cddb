package com.platform.usercenter.support.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a paged list: reports how far the list is scrolled from its top, and asks
 * for the next page when a downward scroll shows the last item.
 */
public abstract class OnPageScrollListener extends RecyclerView.OnScrollListener {

    /** The distance in pixels that the list is scrolled from its top. */
    public abstract void onVerticalOffset(int verticalOffset);

    /** The last item is shown: load the next page. */
    public abstract void onLoadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onVerticalOffset(recyclerView.computeVerticalScrollOffset());
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            onLoadMore();
        }
    }
}
