/*
 * Passes the titles that pages report into an activity-scoped WebDialogViewModel, so other
 * components of the same activity can observe them through receivedTitle. The view model and its
 * provider are created lazily on first use.
 */
package com.heytap.store.product.productdetail.fragment

import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.product.productdetail.viewmodel.WebDialogViewModel
import com.oppo.store.web.WebBrowserFragment

class ChangeNewFragment:WebBrowserFragment() {
    private val activityViewModel: WebDialogViewModel by lazy {
        getActivityScopeViewModelChangeNew(
            WebDialogViewModel::class.java
        )
    }
    /**
     * The provider is built from requireActivity(), so its first use must happen while the
     * fragment is attached, or it throws IllegalStateException.
     */
    private val activityScopeViewModelProviderChangeNew: ViewModelProvider by lazy {
        ViewModelProvider(requireActivity())
    }


    override fun setReceivedTitle(view: WebView?, title: String?) {
        super.setReceivedTitle(view, title)
        if (title != null && !title.contains("https")){
            activityViewModel.receivedTitle.value  = title
        }
    }
        /**
         * 获取 activity 级共享的 ViewModel
         */
    private fun <VM : BaseViewModel> getActivityScopeViewModelChangeNew(clazz: Class<VM>):VM {
        // The provider returns one instance per class for the activity, so every fragment in that
        // activity reads the same receivedTitle.
        return activityScopeViewModelProviderChangeNew[clazz]

    }
}
