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
     * Throws IllegalStateException when the fragment is detached, so check isAdded() first.
     */
    fun getActivity(): FragmentActivity = fragment.requireActivity()

    fun isAdded() = fragment.isAdded

    fun release() {

    }
}
