/*
 * Base class for the browser fragment's helpers. Each helper holds the fragment, plus an optional
 * view binding and view model, and reaches the host activity and the attach state through that
 * fragment. Both binding and viewModel default to null, so MenuDelegate and TouchEventDelegate
 * pass only the fragment.
 */
package com.oppo.store.web.delegate

import androidx.fragment.app.FragmentActivity
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel

abstract class Delegate(
    val fragment: WebBrowserFragment,
    val binding: FragmentWebBrowserBinding? = null,
    val viewModel: WebViewBrowserViewModel? = null
){

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so callers
     * should check isAdded first.
     */
    fun getActivity(): FragmentActivity = fragment.requireActivity()

    fun isAdded() = fragment.isAdded

    /** getActivity() and isAdded() read as properties, the form most callers use. */
    val activity: FragmentActivity @JvmName("activity") get() = getActivity()

    val isAdded: Boolean @JvmName("added") get() = isAdded()

    fun release() {

    }
}
