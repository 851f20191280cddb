/*
 * Passes each decoration callback to the listener set at that moment. Setting null restores the
 * defaults.
 */
package com.platform.usercenter.vip.ui.home.dynamic.recycleview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.dynamicui.deobfuscated.control.IItemDecorationListener;

/**
 * Item decoration of a dynamic recycler view: offsets and drawing are left to the listener that a
 * script or the host supplies; without one it decorates nothing.
 */
public class RapidItemDecoration extends RecyclerView.ItemDecoration {
    private IItemDecorationListener mListener;

    public void setListener(IItemDecorationListener listener) {
        mListener = listener;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Without a listener the parent's default leaves all four offsets at zero.
        if (mListener != null) {
            mListener.getItemOffsets(outRect, view, parent, state);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // onDraw paints beneath the items and onDrawOver above them; with no listener both draw
        // nothing.
        if (mListener != null) {
            mListener.onDraw(canvas, parent, state);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mListener != null) {
            mListener.onDrawOver(canvas, parent, state);
        }
    }
}
