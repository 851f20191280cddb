package com.oppo.store.web.delegate;

import androidx.fragment.app.FragmentActivity;

import com.oppo.store.web.WebBrowserFragment;
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding;
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel;

public abstract class Delegate {

    private final WebBrowserFragment fragment;
    private final FragmentWebBrowserBinding binding;
    private final WebViewBrowserViewModel viewModel;

    public Delegate(WebBrowserFragment fragment) {
        this(fragment, null, null);
    }

    public Delegate(WebBrowserFragment fragment, FragmentWebBrowserBinding binding, WebViewBrowserViewModel viewModel) {
        this.fragment = fragment;
        this.binding = binding;
        this.viewModel = viewModel;
    }

    public WebBrowserFragment getFragment() {
        return fragment;
    }

    public FragmentWebBrowserBinding getBinding() {
        return binding;
    }

    public WebViewBrowserViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Throws IllegalStateException when the fragment is detached, so check isAdded() first.
     */
    public FragmentActivity getActivity() {
        return fragment.requireActivity();
    }

    public boolean isAdded() {
        return fragment.isAdded();
    }

    public void release() {

    }
}
