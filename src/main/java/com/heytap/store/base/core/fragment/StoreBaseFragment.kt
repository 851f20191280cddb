/*
 * Base fragment that builds a two-layer view: the subclass's data-bound layout, with a full-size
 * overlay on top that shows state pages such as loading, empty, error and network error.
 * onCreateView builds this stack once and then returns the cached root, so the binding and the
 * state pages last as long as the fragment instance. Every show, hide and add-creator method
 * forwards to one StateViewHelper, which is bound to the overlay during that first build.
 * Subclasses supply the layout id and needLoadingView, and can override onReload, which
 * networkObserver calls when the network becomes available.
 */
package com.heytap.store.base.core.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.heytap.store.base.core.BR
import com.heytap.store.base.core.R
import com.heytap.store.base.core.callback.CallBack
import com.heytap.store.base.core.creator.LoadingPageFragmentCreator
import com.heytap.store.base.core.creator.StatePageFragmentCreator
import com.heytap.store.base.core.state.IStateViewHelper
import com.heytap.store.base.core.state.StateViewHelper
import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelFragment
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo

/**
 *
 * Fragment 基类 ，对ViewDataBinding 简单封装，实现视图和数据简单搭配使用
 * 添加数据刷新策略 CALLBACK 获取网络网络监听 onReload 方法
 **/
abstract class StoreBaseFragment<VM : BaseViewModel, T : ViewDataBinding> : ViewModelFragment<VM>(), CallBack,
    IStateViewHelper {


    /**
     * Stays null until the first onCreateView; after that it holds the subclass layout, with
     * viewModel set as its data variable.
     */
    var binding: T? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 第一次进入时是否展示Loading
     */
    abstract val needLoadingView: Boolean

    /**
     * 替换Loading view的背景透明度 默认为false
     */
    open var loadingIsBgTransparent = false
    /**
     * 替换Loading view的背景颜色值 默认为null
     */
    open var loadingBgColorResourceId: Int? = null

    /**
     * 上次记录的网络是否可用
     *
     */
    private var isAvailable = false

    /**
     * The cached root view. Once it is set, later onCreateView calls skip all inflation and return
     * this same view.
     */
    private var fragmentContainer: ViewGroup? = null

    /**
     * Receives every IStateViewHelper call. Show and hide calls only have somewhere to draw after
     * bindStateLayout has run in onCreateView.
     */
    private val stateViewHelper = StateViewHelper()

    var simpleNetworkInfo: SimpleNetworkInfo? = null
        get() {
            if (field == null) {
                field = NetworkUtils.simplizeNetworkInfo(ContextGetterUtils.getApp(), NetworkUtils.getActiveNetworkInfo())
            }
            return field
        }
        private set


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (fragmentContainer == null) {
            fragmentContainer =
                inflater.inflate(R.layout.pf_core_fragment_container, container, false) as ViewGroup
            // The layout is attached to the container (true), so the content is added first and
            // sits under the state layer added next.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                getLayoutId(),
                fragmentContainer as ViewGroup?,
                true
            )
            binding?.setVariable(BR.data, viewModel)
            // A second copy of the container layout, added after the content and sized
            // match-parent, so it is drawn on top; it becomes the state layout.
            val fragmentStateShow = inflater.inflate(R.layout.pf_core_fragment_container, null) as ViewGroup
            fragmentContainer?.addView(fragmentStateShow, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            bindStateLayout(fragmentStateShow)
            // Defaults are added only for keys not yet registered, so a creator added before this
            // point wins. The loading creator copies the two background fields now, so changing
            // them later has no effect on it.
            if (needLoadingView) {
                //使用默认的loading,如果用户调用了addLoadingViewCreator展示用户自定义的
                if (!containsStateView("loading")) {
                    val loadingPageFragmentCreator = LoadingPageFragmentCreator(this)
                    loadingPageFragmentCreator.replaceIsBgTransparent = loadingIsBgTransparent
                    loadingPageFragmentCreator.replaceBgColorResourceId = loadingBgColorResourceId
                    addLoadingViewCreator(loadingPageFragmentCreator)
                }
                if (!containsStateView("empty")) {
                    addEmptyViewCreator(StatePageFragmentCreator(this as ViewModelFragment<BaseViewModel>, "empty"))
                }
                if (!containsStateView("error")) {
                    addErrorViewCreator(StatePageFragmentCreator(this as ViewModelFragment<BaseViewModel>, "error"))
                }
                if (!containsStateView("network_error")) {
                    addNetworkErrorViewCreator(StatePageFragmentCreator(this as ViewModelFragment<BaseViewModel>, "network_error"))
                }
                showLoadingView()
            } else {
                showFragmentContentView()
            }
        }
        return fragmentContainer
    }

    /**
     * Hides loading only when needLoadingView is true, since otherwise no loading page was shown
     * at creation.
     */
    open fun showFragmentContentView() {
        if (needLoadingView) {
            hideLoadingView()
        }
        showContentView()
    }

    override fun addCreator(stateViewKey: String, service: StateViewService) {
        stateViewHelper.addCreator(stateViewKey, service)
    }

    override fun addEmptyViewCreator(service: StateViewService) {
        stateViewHelper.addEmptyViewCreator(service)
    }

    override fun addErrorViewCreator(service: StateViewService) {
        stateViewHelper.addErrorViewCreator(service)
    }

    override fun addLoadingViewCreator(service: StateViewService) {
        stateViewHelper.addLoadingViewCreator(service)
    }

    override fun addNetworkErrorViewCreator(service: StateViewService) {
        stateViewHelper.addNetworkErrorViewCreator(service)
    }

    override fun bindStateLayout(group: ViewGroup?) {
        stateViewHelper.bindStateLayout(group)
    }

    override fun containsNoneStateView(): Boolean {
        return stateViewHelper.containsNoneStateView()
    }

    override fun containsStateView(stateViewKey: String): Boolean {
        return stateViewHelper.containsStateView(stateViewKey)
    }

    /**
     * 隐藏loadingView
     */
    override fun hideLoadingView() {
        stateViewHelper.hideLoadingView()
    }

    override fun hideStateLayout() {
        stateViewHelper.hideStateLayout()
    }

    override fun hideStateView(stateViewKey: String) {
        stateViewHelper.hideStateView(stateViewKey)
    }

    /**
     * 网络从不可用变为可用时回调 onReload
     */
    val networkObserver = object : OnNetworkStatusChangedListener {
        override fun onConnected(networkInfo: SimpleNetworkInfo) {
            simpleNetworkInfo = networkInfo
            if (networkInfo == null) {
                return
            }
            // Only a change from unavailable to available triggers a reload. Because isAvailable
            // starts false, the first callback with an available network calls onReload; a later
            // true followed by true does not.
            if (isAvailable != networkInfo.isAvailable && networkInfo.isAvailable == true) {
                onReload()
            }
            // A null availability is stored as false, so the next callback reporting true counts
            // as a change and reloads.
            isAvailable = networkInfo.isAvailable ?: false
        }

        override fun onDisconnected() {

        }
    }

    /**
     * Empty hook that subclasses override; networkObserver calls it when the network becomes
     * available again.
     */
    open fun onReload() {
    }

    override fun reload() {
        // Calls CallBack's own reload implementation directly, with no extra behaviour from this
        // class.
        super<CallBack>.reload()
    }


    override fun showContentView() {
        stateViewHelper.showContentView()
    }


    override fun showEmptyView() {
        stateViewHelper.showEmptyView()
    }


    override fun showErrorView() {
        stateViewHelper.showErrorView()
    }


    override fun showLoadingView() {
        stateViewHelper.showLoadingView()
    }


    override fun showNetWorkErrorView() {
        stateViewHelper.showNetWorkErrorView()
    }

    override fun showStateLayout() {
        stateViewHelper.showStateLayout()
    }

    override fun showStateView(stateViewKey: String) {
        stateViewHelper.showStateView(stateViewKey)
    }

    /**
     * Created lazily on the main looper the first time it is used.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
}
