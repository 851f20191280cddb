/*
 * Declares what a dynamic recycler view offers to descriptions and scripts: listeners for
 * scrolling, reaching the top, bottom or near-bottom, and touch interception, plus item
 * decorations and item updates. Each update takes a list of item view names together with their
 * data. The updateWithDiffUtil overloads accept either Lua tables or Java lists, and getAdapter
 * exposes the RecyclerView adapter behind the view.
 */
package com.heytap.nearx.dynamicui.deobfuscated.control;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;

import java.util.List;
import java.util.Map;

import org.luaj.vm2.LuaTable;

/**
 * A recycler view that dynamic descriptions and scripts fill with item views by name.
 */
public interface IRapidRecyclerView {

    interface IScrollStateChangedListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    interface IScrolledListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    interface IScrollBottomListener {
        void onScrollToBottom();
    }

    interface IScrollNearBottomListener {
        void onScrollNearBottom();
    }

    interface IScrollTopListener {
        void onScrollToTop();
    }

    interface IInterruptTouchListener {
        boolean onInterruptTouchEvent(MotionEvent event);
    }

    void addItemDecoration(IItemDecorationListener listener);

    void setScrollNearBottomListener(int count, IScrollNearBottomListener listener);

    void updateWithDiffUtil(LuaTable viewList, LuaTable dataList);

    void updateWithDiffUtil(LuaTable viewList, LuaTable dataList, boolean detectMoves);

    /**
     * The Java counterpart of the LuaTable overloads: it takes view names and per-item data maps
     * whose values are Var.
     */
    void updateWithDiffUtil(List<String> viewList, List<Map<String, Var>> dataList, boolean detectMoves);

    RecyclerView.Adapter getAdapter();
}
