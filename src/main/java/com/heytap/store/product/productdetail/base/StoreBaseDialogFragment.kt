/*
 * Builds a data-bound dialog whose size, position and background depend on whether the device is a
 * pad or a fold window: on those it is centered with all corners rounded, on phones it sits at the
 * bottom with only the top corners rounded and padding for the navigation bar. onCreateDialog
 * inflates the subclass layout, binds the ViewModel as BR.data and then configures the window from
 * the open getters. The loading-state holder wraps the view from getWrappedView and backs the
 * show* methods. afterInitView runs once, on the first onResume after creation.
 */
package com.heytap.store.product.productdetail.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager

import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.BR
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.product.productdetail.utils.status.Gloading
import com.heytap.store.sdk.R

/**
 * BaseDialogFragment
 */
abstract class StoreBaseDialogFragment<VM : BaseViewModel, VB : ViewDataBinding> : ViewModelDialogFragment<VM>() {
    /**
     * Assigned in onCreateDialog, so touching it before the dialog is created throws.
     */
    protected lateinit var binding: VB
    /**
     * Stays null unless getWrappedView returns a view, in which case every show* call below does
     * nothing.
     */
    private var mHolder: Gloading.Holder? = null
    /**
     * Reset in onDestroy, so a recreated instance runs afterInitView again.
     */
    private var isInit = false


    protected open fun getWrappedView(): View? = null


    protected open val isEnableCanceledOnTouchOutside = true
    protected open val dimAmount = 0.3f

    @StyleRes
    protected open var style:Int = R.style.pf_product_BottomDialogFragment

    /**
     * Lazy, so it is evaluated once, on first use in defaultDrawable, when the activity must
     * already be attached.
     */
    private val isNightMode: Boolean by lazy {
        r2.a_2.a(requireActivity())
    }

    /**
     * 自定义dialog背景样式
     *
     * @return 背景样式
     */
    protected open fun getBgDrawable(): Drawable? {
        return null
    }

    //用于配置当折叠屏处于padWindow等大屏展开模式时的Dialog宽度
    @Suppress("SameParameterValue")
    protected open fun getWidth(): Int {
        // Pads and fold windows get a fixed 486dp width, e.g. 972px at density 2; phones span the
        // full width.
        return if (DisplayUtil.isPad() || isFoldWindow) {
            SizeUtils.dp2px(486)
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    //用于配置当折叠屏处于padWindow等大屏展开模式时的Dialog高度
    protected open fun getHeight(): Int {
        // On large layouts: screen height minus 120dp minus the navigation bar height when the bar
        // is shown. At density 2 with a 2000px screen and a 100px bar this is 2000 - 240 - 100 =
        // 1660px. Phones use a fixed 590dp.
        return if (DisplayUtil.isPad() || isFoldWindow) {
            var paddingBottom = 0
            // A failure while measuring the navigation bar is logged and paddingBottom stays 0.
            kotlin.runCatching {
                if (isNavigationBarShown(requireActivity())) {
                    paddingBottom = getNavigationBarHeight(requireActivity())
                }
            }.onFailure {
                Log.e("StoreBaseDialogFragment", it.toString())
            }
            DisplayUtil.getScreenHeight(context) - SizeUtils.dp2px(120) - paddingBottom
        } else {
            SizeUtils.dp2px(590)
        }
    }

    protected open fun getGravity(): Int {
        // Large layouts are centered; phones dock to the bottom, matching the corner shape chosen
        // in defaultDrawable.
        return if (DisplayUtil.isPad() || isFoldWindow) {
            Gravity.CENTER
        } else {
            Gravity.BOTTOM
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = NoLeakDialog(requireActivity(), style)
        dialog.setHostFragmentReference(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = DataBindingUtil.inflate<VB>(
                LayoutInflater.from(requireActivity()), getLayoutId(), null, false
        )
        // binding is set before initLoadingStatusView, so getWrappedView overrides can return
        // views from the binding.
        binding = view;
        dialog.setContentView(view.root)
        initLoadingStatusView()
        //配置点击边界时dialog dismiss
        dialog.setCanceledOnTouchOutside(isEnableCanceledOnTouchOutside)
        val window = dialog.window
        if (window != null) {
            window.navigationBarColor = Color.WHITE
            val attr = window.attributes
            // A subclass background from getBgDrawable takes precedence over the default rounded
            // drawable.
            dialog.window?.setBackgroundDrawable(getBgDrawable() ?: defaultDrawable())
            attr.gravity = getGravity()
            attr.alpha = 1.0f
            //配置背景的亮度
            attr.dimAmount = dimAmount
            //配置宽高
            attr.width = getWidth()
            attr.height = getHeight()
            // The attributes are written back in one assignment so gravity, alpha, dim and size
            // all take effect.
            window.attributes = attr
            window.setDimAmount(dimAmount)
            // On phones the decor view gets bottom padding equal to the navigation bar height,
            // keeping content above the bar; large layouts instead get a 22dp corner radius on the
            // decor view.
            if (!DisplayUtil.isPad() && !isFoldWindow) {
                val paddingBottom =
                    if (isNavigationBarShown(requireActivity())) getNavigationBarHeight(
                        requireActivity()
                    ) else 0
                dialog.window?.decorView?.setPadding(
                    0, 0, 0, paddingBottom
                )
            } else {
                dialog.window?.decorView?.setRectRadius(
                    22 * Resources.getSystem().displayMetrics.density
                )
            }

        }
        binding.apply {
            // Using the fragment as lifecycle owner lets LiveData bindings in the layout update
            // while it is active.
            lifecycleOwner = this@StoreBaseDialogFragment
            setVariable(BR.data, viewModel)
        }
        return dialog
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

    private fun defaultDrawable(): Drawable {
        return GradientDrawable().apply {
            setColor(if (isNightMode) Color.parseColor("#383838") else Color.WHITE)
            // 22dp converted to pixels with the system density, e.g. 66px at density 3.
            val cornerRadius = 22 * Resources.getSystem().displayMetrics.density
            // GradientDrawable reads these eight values as x/y radius pairs for top-left,
            // top-right, bottom-right and bottom-left; large layouts round all four corners,
            // phones only the top two, since the bottom edge meets the screen edge.
            this.cornerRadii =
                if (DisplayUtil.isPad() || isFoldWindow) {
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    )
                } else {
                    floatArrayOf(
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

    private fun initLoadingStatusView() {
        // Only when a subclass supplies a view is it wrapped, with retries routed to onLoadRetry.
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
        if (!isInit) {
            isInit = true
            afterInitView()
        }
    }


    /**
     * 弹出弹窗，不可重复弹出
     *
     * @param manager 操作栈
     */
    fun show(manager: FragmentManager) {
        // The class simple name is the tag, so each subclass uses its own tag.
        show(manager, this.javaClass.simpleName)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removal is queued before the check, and both transactions use commitAllowingStateLoss so
        // they do not throw once state has been saved.
        manager.beginTransaction().remove(this).commitAllowingStateLoss()
        // Adds this fragment again only when no dialog exists yet or the current one is not
        // showing.
        if (dialog == null || !dialog!!.isShowing) {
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


    /**
     * 获取底边栏高度
     *
     * @param context 上下文信息
     * @return
     */
    protected fun getNavigationBarHeight(context: Context): Int {
        // A nonzero force_fsg_nav_bar global setting makes the height 0; otherwise the platform
        // navigation_bar_height dimension is read.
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
        // getSize gives the usable area, getRealSize the full display; equal sizes mean nothing is
        // reserved, so no bar is reported.
        activity.windowManager.defaultDisplay.getSize(point)
        activity.windowManager.defaultDisplay.getRealSize(realPoint)
        return if (realPoint == point) {
            false
        } else {
            // Otherwise the bar counts as shown when the usable height plus the bar height fits
            // within the real height, e.g. usable 2280 + bar 120 against real 2400 gives true.
            point.y += getNavigationBarHeight(activity)
            realPoint.y >= point.y
        }
    }

    /**
     * True only when all three DisplayUtil checks agree; it picks the centered large layout in the
     * methods above.
     */
    val isFoldWindow: Boolean
        get() = DisplayUtil.isFoldWindow() && !DisplayUtil.isInMagicWindow() && DisplayUtil.isPadWindow()

}
