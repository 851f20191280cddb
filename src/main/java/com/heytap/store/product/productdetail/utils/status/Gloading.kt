package com.heytap.store.product.productdetail.utils.status

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows a loading, failed or empty state over a page's content view. The state views come from
 * an [Adapter]; the default one is GlobalAdapter. Status values: 1 loading, 2 loaded (the state
 * view hides), 3 failed (tap to retry), 4 empty; any other value is a layout id to show.
 */
class Gloading private constructor(private val adapter: Adapter) {

    /** Makes the view that shows a status. */
    interface Adapter {
        fun getView(holder: Holder, convertView: View?, status: Int): View
    }

    /** Wraps [view] so that a status can be shown over it. */
    fun wrap(view: View): Holder {
        val wrapper = FrameLayout(view.context)
        val parent = view.parent as? ViewGroup
        if (parent != null) {
            val index = parent.indexOfChild(view)
            val params = view.layoutParams
            parent.removeView(view)
            parent.addView(wrapper, index, params)
        }
        wrapper.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return Holder(adapter, view.context, wrapper)
    }

    /** The state shown over one wrapped view. */
    class Holder internal constructor(
        private val adapter: Adapter,
        val context: Context,
        private val wrapper: ViewGroup
    ) {
        var retryTask: Runnable? = null
            private set
        private var statusView: View? = null

        fun withRetry(task: () -> Unit): Holder {
            retryTask = Runnable { task() }
            return this
        }

        fun showLoadingStatus(status: Int) {
            val view = adapter.getView(this, statusView, status)
            if (view !== statusView) {
                statusView?.let { wrapper.removeView(it) }
                (view.parent as? ViewGroup)?.removeView(view)
                wrapper.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                statusView = view
            }
        }

        fun showLoading() = showLoadingStatus(STATUS_LOADING)
        fun showLoadSuccess() = showLoadingStatus(STATUS_LOAD_SUCCESS)
        fun showLoadFailed() = showLoadingStatus(STATUS_LOAD_FAILED)
        fun showEmpty() = showLoadingStatus(STATUS_EMPTY_DATA)
    }

    companion object {
        const val STATUS_LOADING = 1
        const val STATUS_LOAD_SUCCESS = 2
        const val STATUS_LOAD_FAILED = 3
        const val STATUS_EMPTY_DATA = 4

        private val defaultGloading by lazy { Gloading(GlobalAdapter()) }

        @JvmStatic
        fun getDefault(): Gloading = defaultGloading
    }
}
