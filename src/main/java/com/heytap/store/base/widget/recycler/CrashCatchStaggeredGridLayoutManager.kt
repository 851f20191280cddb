/*
 * Staggered grid layout manager with the same guard: an IndexOutOfBoundsException thrown while
 * laying out children is logged under CrashCatchStaggeredLM and swallowed. The span-count
 * constructor needs no Context, and the attribute constructor takes its settings from XML
 * attributes.
 */
package com.heytap.store.base.widget.recycler

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 吞掉 RecyclerView 数据与视图不一致时布局抛出的 IndexOutOfBoundsException 的 StaggeredGridLayoutManager。
 */
open class CrashCatchStaggeredGridLayoutManager : StaggeredGridLayoutManager {

    constructor(spanCount: Int, orientation: Int) : super(spanCount, orientation)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Nothing is rethrown after logging, so the RecyclerView carries on with whatever this
        // pass produced.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e(TAG, "onLayoutChildren", e)
        }
    }

    companion object {
        private const val TAG = "CrashCatchStaggeredLM"
    }
}
