package com.heytap.store.homemodule.adapter;

import android.view.ViewGroup;

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder;
import com.heytap.store.homemodule.data.HomeDataBean;

/**
 * Builds the holder for one home module type; each holder's companion object is one.
 */
public interface HolderCreator {
    BaseRViewHolder<HomeDataBean> create(HomeEnvironment homeEnvironment, ViewGroup parent, int viewType);
}
