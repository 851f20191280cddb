package com.platform.usercenter.support.base.interfaces;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * A page (activity or fragment) that ToolbarObserver can give the common toolbar; the observer
 * follows the page's lifecycle.
 */
public interface IToolbarPage extends LifecycleOwner {
    FragmentActivity getActivity();

    /** The title shown in the toolbar. */
    String getPageTitle();

    /** Whether the page shows the common toolbar. */
    boolean supportBaseToolBar();
}
