/*
 * A RecyclerView that neither intercepts nor consumes touch events, so a finger drag never scrolls
 * it, while its item views still get touches and unconsumed events go back to the parent.
 */
package com.heytap.store.homemodule.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NewsMessageRecyclerView extends RecyclerView {
    public NewsMessageRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NewsMessageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsMessageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false lets child item views see every touch instead of the list claiming a
        // drag.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Consuming nothing means the list can only be moved from code, such as a layout manager's
        // own scrolling.
        return false;
    }
}
