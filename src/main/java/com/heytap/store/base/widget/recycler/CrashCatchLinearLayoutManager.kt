/*
 * Linear layout manager that wraps the child layout pass in a catch for IndexOutOfBoundsException
 * and logs the exception under its own tag. The constructors forward unchanged to
 * LinearLayoutManager.
 */
package com.heytap.store.base.widget.recycler

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 吞掉 RecyclerView 数据与视图不一致时布局抛出的 IndexOutOfBoundsException 的 LinearLayoutManager。
 */
open class CrashCatchLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // When the exception is caught, the remainder of this layout pass is skipped and nothing
        // is rethrown; other exception types are not caught.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e(TAG, "onLayoutChildren", e)
        }
    }

    companion object {
        private const val TAG = "CrashCatchLinearLM"
    }
}
