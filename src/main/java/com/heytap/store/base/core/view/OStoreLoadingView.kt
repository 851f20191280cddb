/*
 * Shows a shared loading page whose layout is bound to a view model. If the caller passes a
 * LoadingPageVModel, its skeleton flag picks between the spinner block and the skeleton view.
 * After the view is attached, the spinner block is pushed down so it sits near the vertical middle
 * of the full display. Two public properties write a replacement background straight onto the
 * bound layout.
 */
package com.heytap.store.base.core.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.base.core.BR
import com.heytap.store.base.core.R
import com.heytap.store.base.core.data.LoadingPageData
import com.heytap.store.base.core.databinding.PfCoreLoadingViewLayoutBinding
import com.heytap.store.base.core.vm.LoadingPageVModel
import com.heytap.store.platform.mvvm.BaseViewModel

/**
 * description: 通用的加载页面
 */
class OStoreLoadingView : RelativeLayout {

    /**
     * Inflated in the constructor, before either background setter can run, so both setters may
     * use it at once.
     */
    private lateinit var mBinding: PfCoreLoadingViewLayoutBinding

    /**
     * 用户替换加载页面背景颜色
     */
    var replaceBgColorResourceId: Int? = null
        set(value) {
            field = value
            // A null value leaves the current background as it is; setting null does not restore
            // the layout's own background.
            if (value != null) {
                mBinding.baseLoadingLayout.setBackgroundResource(value)
            }
        }

    /**
     * 用户替换加载页面背景颜色是否透明
     */
    var replaceIsBgTransparent: Boolean = false
        set(value) {
            field = value
            // False does nothing and does not undo an earlier transparent or replaced background;
            // whichever background property was set last wins.
            if (value) {
                mBinding.baseLoadingLayout.setBackgroundResource(R.color.transparent)
            }
        }

    private var screenHeight = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, viewModel: BaseViewModel? = null) : super(context, attrs, defStyleAttr) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pf_core_loading_view_layout, this, true)
        // Without a caller view model, a fresh LoadingPageVModel with empty LoadingPageData is
        // bound. The skeleton toggle below then does not run, nor for a non-LoadingPageVModel, so
        // both views keep their layout-file visibility.
        val loadingPageVModel = viewModel ?: LoadingPageVModel().apply {
            this.init(context, LoadingPageData())
        }
        (viewModel as? LoadingPageVModel)?.let {
            val showSkeleton = it.showSkeleton.get() as? Boolean
            // If showSkeleton is not a Boolean, it is null here and both the spinner block and the
            // skeleton view are hidden.
            mBinding.lltLoading.visibility = if (showSkeleton == false) View.VISIBLE else View.GONE
            mBinding.colorSkeletonLoadingView.visibility = if (showSkeleton == true) View.VISIBLE else View.GONE
        }
        mBinding.setVariable(BR.data, loadingPageVModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so the offset is measured after the first layout pass, when the on-screen
        // position is known.
        post { changeLoadingViewOffset() }
    }

    private fun changeLoadingViewOffset() {
        reloadHeight()
        val locationOnScreen = IntArray(2)
        this.getLocationOnScreen(locationOnScreen)
        val loadingContainerTop = locationOnScreen[1]
        val loadingLayoutViewHeight = context.resources.getDimensionPixelSize(R.dimen.base_loading_layout_height)
        // Example: a 2400 px display and a 400 px loading block give 1000; a view top at 300 gives
        // an offset of 700, and a top at 1200 gives 0.
        val recommendedOffset = (screenHeight - loadingLayoutViewHeight) / 2
        val offset = if (loadingContainerTop >= recommendedOffset) 0 else {
            // 锚点不在中心位置时，需要向下偏移
            recommendedOffset - loadingContainerTop
        }
        val layoutParams = mBinding.lltLoading.layoutParams as? RelativeLayout.LayoutParams
        // Only RelativeLayout params get the margin; assigning them back makes the new top margin
        // take effect.
        layoutParams?.setMargins(0, offset, 0, 0)
        layoutParams?.let {
            mBinding.lltLoading.layoutParams = it
        }
    }

    private fun getMetricsFull(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Real metrics cover the whole display, including system bars, so the center is the
        // screen's and not the app window's.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics
    }

    private fun reloadHeight() {
        screenHeight = getMetricsFull(context).heightPixels
    }

}
