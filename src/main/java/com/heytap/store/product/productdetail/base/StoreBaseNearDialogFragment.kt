/*
 * Shows a data-bound layout inside a COUI panel rather than a plain dialog window. onViewCreated
 * inflates the subclass layout, binds the ViewModel as BR.data and installs
 * NearPanelContentFragment as the main panel, which pulls the parent binding root into its content
 * view at the height from getHeight. Dragging is disabled and the panel drag handle is hidden.
 * Loading states, one-time afterInitView, dismiss and show follow the same pattern as the bottom
 * dialog base.
 */
package com.heytap.store.product.productdetail.base

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager

import com.coui.appcompat.panel.COUIPanelFragment
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.BR
import com.heytap.store.product.productdetail.utils.getColor
import com.heytap.store.product.productdetail.utils.status.Gloading
import com.heytap.store.sdk.R

import kotlin.math.min

abstract class StoreBaseNearDialogFragment<VM : BaseViewModel, VB : ViewDataBinding> : NearViewModelDialogFragment<VM>() {

    /**
     * Created in onViewCreated before the child panel fragment reads it in initView.
     */
    protected lateinit var binding: VB
    /**
     * Null unless getWrappedView returns a view, leaving the show* methods as no-ops.
     */
    private var mHolder: Gloading.Holder? = null
    private var isInit = false
    protected open fun getWrappedView(): View? = null
    private val isNightMode: Boolean by lazy {
        r2.a_2.a(requireActivity())
    }

    //面板内容高度，不超过面板允许的最大高度
    @Suppress("SameParameterValue")
    protected open fun getHeight(): Int {
        // Is 0 when context is null, which makes the result 0.
        val maxHeight = getPanelMaxHeight(context)
        val screenHeight = DisplayUtil.getScreenHeight(context)
        // Screens taller than 580dp get 540dp; shorter ones get the screen height minus 40dp. At
        // density 3 a 2400px screen exceeds 1740px, giving 1620px, and a 1500px panel maximum then
        // caps the result at 1500px.
        val panelHeight =
            if (screenHeight > SizeUtils.dp2px(580)) SizeUtils.dp2px(540) else screenHeight - SizeUtils.dp2px(
                40
            )
        return min(maxHeight, panelHeight)
    }

    /**
     * 获取底边栏高度
     *
     * @param context 上下文信息
     * @return
     */
    protected fun getNavigationBarHeight(context: Context): Int {
        // A nonzero force_fsg_nav_bar global setting yields 0; otherwise the platform
        // navigation_bar_height dimension is returned.
        if (Settings.Global.getInt(
                context.contentResolver,
                "force_fsg_nav_bar",
                0
            ) != 0
        ) {
            return 0
        }
        val resources: Resources = context.resources
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * 底部导航栏是否显示
     *
     * @param activity Activity
     * @return
     */
    protected fun isNavigationBarShown(activity: Activity): Boolean {
        val point = Point()
        val realPoint = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        activity.windowManager.defaultDisplay.getRealSize(realPoint)
        // Equal usable and real sizes mean no bar; otherwise the bar counts as shown when usable
        // height plus bar height fits within the real height.
        return if (realPoint == point) {
            false
        } else {
            point.y += getNavigationBarHeight(activity)
            realPoint.y >= point.y
        }
    }

    private fun initLoadingStatusView() {
        getWrappedView()?.let {
            mHolder = Gloading
                .getDefault()
                .wrap(it)
                .withRetry { onLoadRetry() }
        }
    }


    /**
     * 展示加载中效果
     *
     * @param layoutRes layoutRes
     */
    open fun showLoadingLayoutRes(@LayoutRes layoutRes: Int) {
        mHolder?.showLoadingStatus(layoutRes)
    }

    open fun showLoadingView() {
        mHolder?.showLoading()
    }

    open fun showEmpty() {
        mHolder?.showEmpty()
    }

    open fun showLoadFailed() {
        mHolder?.showLoadFailed()
    }

    open fun showLoadSuccess() {
        mHolder?.showLoadSuccess()
    }


    /**
     * Gloading retry
     *
     */
    protected open fun onLoadRetry() {}


    /**
     * Skips dismissal when the fragment is not added to a manager.
     */
    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isInit = false
    }

    override fun onResume() {
        super.onResume()
        // Runs afterInitView only on the first resume since creation, not on every return to the
        // foreground.
        if (!isInit) {
            isInit = true
            afterInitView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is inflated without a parent; NearPanelContentFragment attaches its root
        // later.
        val viewDataBinding = DataBindingUtil.inflate<VB>(
                LayoutInflater.from(view.context), getLayoutId(), null, false
        )
        binding = viewDataBinding
        binding.apply {
            this.lifecycleOwner = this@StoreBaseNearDialogFragment
            this.setVariable(BR.data, viewModel)
        }
        // Set before super.onViewCreated so the panel content and the non-draggable state are in
        // place when the base class builds the panel.
        setMainPanelFragment(NearPanelContentFragment())
        setDraggable(false)
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the wrapped view, usually part of the binding, is already attached
        // to the panel.
        initLoadingStatusView()

    }


    /**
     * 弹出弹窗，不可重复弹出
     *
     * @param manager 操作栈
     */
    fun show(manager: FragmentManager) {
        // Uses the subclass simple name as the tag.
        show(manager, this.javaClass.simpleName)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A visible dialog is not shown again. Otherwise removing first, ahead of the add below,
        // keeps a repeat call from adding this instance twice.
        if (dialog == null || !dialog!!.isShowing) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            try {
                val dialogFragmentClazz = Class.forName("android.support.v4.app.DialogFragment")
                val instance = dialogFragmentClazz.getConstructor().newInstance()
                val mDismiss = dialogFragmentClazz.getDeclaredField("mDismissed")
                mDismiss.isAccessible = true
                mDismiss[instance] = false
                val mShownByMe = dialogFragmentClazz.getDeclaredField("mShownByMe")
                mShownByMe.isAccessible = true
                mShownByMe[instance] = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    class NearPanelContentFragment : COUIPanelFragment() {
        override fun initView(view: View?) {
            super.initView(view)
            (this.parentFragment as? StoreBaseNearDialogFragment<*, *>)?.let {
                view?.findViewById<View>(R.id.drag_img)?.visibility = View.GONE
                val layout = FrameLayout(view!!.context)
                layout.addView(
                    it.binding.root,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, it.getHeight())
                )
                (contentView as ViewGroup).addView(layout)
            }
        }

        private fun defaultDrawable(): Drawable {
            return GradientDrawable().apply {
                setColor("#fafafa".getColor())
                val cornerRadius = 22 * Resources.getSystem().displayMetrics.density
                this.cornerRadii = floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f
                )
            }
        }
    }

    /**
     * 设置视图数据
     */
    protected abstract fun afterInitView()

    /**
     * 获取布局文件
     *
     * @return 布局id
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * Returns 0 for a null context; otherwise the value comes from the panel library call.
     */
    fun getPanelMaxHeight(context: Context?): Int {
        return if (context == null) {
            0
        } else {
            com.coui.appcompat.panel.g_2.h(context, null)
        }
    }

    /**
     * True only when DisplayUtil reports a fold window that is also a pad window and not in magic
     * window mode.
     */
    val isFoldWindow: Boolean
        get() = DisplayUtil.isFoldWindow() && !DisplayUtil.isInMagicWindow() && DisplayUtil.isPadWindow()

}
