package com.heytap.store.base.core.creator;

import android.content.Context;
import android.view.View;

import com.heytap.store.base.core.data.LoadingPageData;
import com.heytap.store.base.core.state.StateViewService;
import com.heytap.store.base.core.view.OStoreLoadingView;
import com.heytap.store.base.core.vm.LoadingPageVModel;
import com.heytap.store.platform.mvvm.ViewModelFragment;

/**
 * desc : Fragment的加载页
 */
public class LoadingPageFragmentCreator implements StateViewService {

    private final ViewModelFragment<?> viewModelFragment;

    //可替换背景色
    private Integer replaceBgColorResourceId;

    //是否是透明背景
    private boolean replaceIsBgTransparent;

    public LoadingPageFragmentCreator(ViewModelFragment<?> viewModelFragment) {
        this.viewModelFragment = viewModelFragment;
    }

    public Integer getReplaceBgColorResourceId() {
        return replaceBgColorResourceId;
    }

    public void setReplaceBgColorResourceId(Integer replaceBgColorResourceId) {
        this.replaceBgColorResourceId = replaceBgColorResourceId;
    }

    public boolean getReplaceIsBgTransparent() {
        return replaceIsBgTransparent;
    }

    public void setReplaceIsBgTransparent(boolean replaceIsBgTransparent) {
        this.replaceIsBgTransparent = replaceIsBgTransparent;
    }

    @Override
    public View createStateView(Context context) {
        if (viewModelFragment.isDetached() || viewModelFragment.getContext() == null) {
            return null;
        }
        LoadingPageVModel model = viewModelFragment.getFragmentScopeViewModel(LoadingPageVModel.class);
        return createLoadingView(context, model, replaceBgColorResourceId, replaceIsBgTransparent);
    }

    @Override
    public void onStateViewVisibleChanged(boolean isVisible) {
    }

    static View createLoadingView(Context context, LoadingPageVModel model, Integer bgColorResourceId, boolean isBgTransparent) {
        model.init(context, new LoadingPageData());
        OStoreLoadingView view = new OStoreLoadingView(context, null, 0, model);
        view.setReplaceBgColorResourceId(bgColorResourceId);
        view.setReplaceIsBgTransparent(isBgTransparent);
        return view;
    }
}
