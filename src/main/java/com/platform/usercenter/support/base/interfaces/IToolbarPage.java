package com.platform.usercenter.support.base.interfaces;

import androidx.fragment.app.FragmentActivity;

/**
 * A page (activity or fragment) that ToolbarObserver can give the common toolbar.
 */
public interface IToolbarPage {
    FragmentActivity getActivity();

    /** The title shown in the toolbar. */
    String getPageTitle();

    /** Whether the page shows the common toolbar. */
    boolean supportBaseToolBar();
}
