/*
 * Base fragment that builds a ToolbarObserver in onCreate. When supportBaseToolBar is true,
 * onCreateView inflates the shared toolbar layout, puts the subclass's getContentLayout inside its
 * container and hands the root to the observer. It also keeps a keyed registry of lifecycle
 * observers attached to its own lifecycle. The host must be a BaseActivity, both for the cast here
 * and for the cast in the observer's constructor.
 */
package com.platform.usercenter.support.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.heytap.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.base.interfaces.IToolbarPage;
import com.platform.usercenter.support.base.observer.ToolbarObserver;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements IToolbarPage {

    private final Map<String, LifecycleObserver> observerMap = new HashMap<>();

    protected BaseActivity mActivity;

    /**
     * root view, if supportBaseToolBar is true, rootView = inflate(R.layout.usercenter_ui_activity_fragment_toolbar)
     */
    protected View mRootView;
    protected ConstraintLayout mContentLayout;
    protected ToolbarObserver mToolbarObserver;

    /**
     * Blank keys and null observers are ignored. A repeated key replaces the map entry, but the
     * earlier observer stays registered on the lifecycle.
     */
    public void addLifecycleObserver(@Nullable String key, @Nullable LifecycleObserver observer) {
        if (!TextUtils.isEmpty(key) && observer != null) {
            getLifecycle().addObserver(observer);
            observerMap.put(key, observer);
        }
    }

    @Nullable
    public LifecycleObserver getLifecycleObserver(@Nullable String key) {
        // Blank keys return null without touching the map.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return observerMap.get(key);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        McLogUtil.i(getFragmentTag(), "onCreate");
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        // Unlike in the activity, the observer is created whatever supportBaseToolBar returns.
        // initView just returns early when the toolbar is unsupported.
        mToolbarObserver = new ToolbarObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (supportBaseToolBar()) {
            mRootView = inflater.inflate(R.layout.usercenter_ui_activity_fragment_toolbar, container, false);
            mContentLayout = mRootView.findViewById(R.id.container);
            // A layout id of 0 means no content is inflated. Any other id is inflated and attached
            // directly into mContentLayout.
            if (getContentLayout() != 0) {
                inflater.inflate(getContentLayout(), mContentLayout);
            }
            mToolbarObserver.initView(mRootView);
        } else {
            // Without the toolbar, mRootView and mContentLayout stay unset and the view comes from
            // Fragment's default.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        McLogUtil.i(getFragmentTag(), "onResume");
    }

    protected
    @LayoutRes
    int getContentLayout() {
        return 0;
    }

    public String getFragmentTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * 子类若支持Toolbar，可复写该方法（是否显示自定义的Toolbar）
     */
    @Override
    public boolean supportBaseToolBar() {
        return false;
    }

}
