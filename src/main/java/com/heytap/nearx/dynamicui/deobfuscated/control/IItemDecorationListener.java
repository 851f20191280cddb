package com.heytap.nearx.dynamicui.deobfuscated.control;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration of a dynamic recycler view, supplied by a script or the host.
 */
public interface IItemDecorationListener {
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state);

    void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state);
}
