package com.heytap.store.base.core.creator;

import android.content.Context;
import android.view.View;

import com.heytap.store.base.core.state.StateViewService;
import com.heytap.store.base.core.view.OStoreLoadingView;
import com.heytap.store.base.core.vm.LoadingPageVModel;
import com.heytap.store.platform.mvvm.ViewModelActivity;

/**
 * desc : Activity的加载页
 */
public class LoadingPageCreator implements StateViewService {

    private final ViewModelActivity<?> viewModelActivity;

    //可替换背景色
    private Integer replaceBgColorResourceId;

    //是否是透明背景
    private boolean replaceIsBgTransparent;

    public LoadingPageCreator(ViewModelActivity<?> viewModelActivity) {
        this.viewModelActivity = viewModelActivity;
    }

    public void setReplaceBgColorResourceId(Integer replaceBgColorResourceId) {
        this.replaceBgColorResourceId = replaceBgColorResourceId;
    }

    public void setReplaceIsBgTransparent(boolean replaceIsBgTransparent) {
        this.replaceIsBgTransparent = replaceIsBgTransparent;
    }

    @Override
    public View createStateView(Context context) {
        if (viewModelActivity.isFinishing()) {
            return null;
        }
        LoadingPageVModel model = viewModelActivity.getActivityScopeViewModel(LoadingPageVModel.class);
        return LoadingPageFragmentCreator.createLoadingView(context, model, replaceBgColorResourceId, replaceIsBgTransparent);
    }

    @Override
    public void onStateViewVisibleChanged(boolean isVisible) {
    }
}
