/*
 * A home-feed row holder that shows a header and a horizontal list of coupon cards. On bind it
 * registers a callback with a view model scoped to the hosting fragment, keeps the first detail's
 * purposeId as the list code and asks for the coupon list. The view model answers through the
 * callback, which refills the inner adapter or handles the result of claiming a coupon. A card
 * click passes a login check, and then either opens a link or fetches a risk-control token before
 * asking the view model to claim. The callback is unregistered when the view is recycled, so
 * registration follows the bind and recycle cycle.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.RiskControlUtil
import com.heytap.store.base.core.util.ToastUtil
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseMultiItemRVAdapter
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderLifecycle
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.coupon.CouponCardType
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.data.coupon.HomeGetCouponResult
import com.heytap.store.homemodule.listener.IHomeCouponCallback
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.statistics.statisticGetCoupon
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.view.NoInterceptViewPager
import com.heytap.store.homemodule.viewmodel.HomeCouponViewModel
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.sdk.R
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

/**
 * When fragment is null, vm stays null, so no list is requested and clicks never claim coupons.
 * isPadLandscape keeps half cards at their layout width instead of the computed one.
 */
class HomeCouponHolder(view: View, fragment: Fragment?, private val tabName: String, private val isPadLandscape: Boolean) : BaseRViewHolder<HomeDataBean>(view), OnThemeChangedListener, HolderLifecycle {

    private val TAG = HomeCouponHolder::class.java.simpleName

    private var vm: HomeCouponViewModel? = null
    /**
     * Set on every bind from the first detail's purposeId, or empty when there is none. The view
     * model reads it back through getCouponListId.
     */
    private var code: String = ""

    private val rv: RecyclerView = getView(R.id.home_coupon_rv)
    private val header: HomeProductHeaderLayout = getView(R.id.home_coupon_header)
    private val lm: CrashCatchLinearLayoutManager by lazy {
        CrashCatchLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
    /**
     * Used both as the left gap between cards in the item decoration and as the middle gap in the
     * half-card width.
     */
    private val spacing by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_product_grid_card_spacing)
    }

    /**
     * A single lazy instance, so the object unregistered on recycle is the same one that was
     * registered on bind.
     */
    private val callback by lazy {
        object : IHomeCouponCallback {
            override fun onResponseCouponList(list: List<HomeCouponData>?) {
                adapter.replaceData(list ?: emptyList())
                // The tag is set with three or more cards and cleared with two or fewer, so a
                // reused holder does not keep a stale tag.
                rv.setTag(NoInterceptViewPager.DO_NOT_INTERCEPT_KEY, if (adapter.itemCount > 2) "do_not_intercept" else null)
            }

            override fun getCouponListId(): String {
                return code
            }

            override fun onResponseGetCoupon(result: HomeGetCouponResult?) {
                result ?: return
                // If several cards match, the last one wins. If none match, index stays -1,
                // nothing is refreshed and the statistic reports -1.
                var index = -1
                var id: Long = -1
                adapter.data.forEachIndexed { i, data ->
                    if (data.couponActivityId == result.couponActivityId) {
                        index = i
                        id = data.couponActivityId
                    }
                }
                if (index in 0 until adapter.data.size) {
                    adapter.notifyItemChanged(index)
                }
                if (result.success) {
                    // data here is the HomeDataBean stored by super.bindData. The module name
                    // combines the tab name and the header title, or an empty title when the
                    // header is missing.
                    statisticGetCoupon(StoreExposureUtils.getModuleName(context, *arrayOf(
                        tabName,
                        (data as HomeDataBean).headerInfo?.title ?: ""
                    )), id.toString())
                } else {
                    // On failure, the result decides whether the error message appears in a dialog
                    // with optional link buttons or in a toast.
                    if (result.showDialog) {
                        showDialog(result.errorMessage, result.positiveText, result.negativeText, result.link)
                    } else {
                        showToast(result.errorMessage)
                    }
                }
            }

        }
    }

    /**
     * The adapter is its own click listener and is registered in init. title and moduleId are
     * refreshed on each bind and are only used for click statistics.
     */
    private val adapter = object : BaseMultiItemRVAdapter<HomeCouponData, BaseRViewHolder<HomeCouponData>>(null), BaseQuickAdapter.OnItemClickListener {
        private var lastClickTime: Long = 0
        var title: String = ""
        var moduleId: String = ""
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // Ignore clicks repeated within one second
            val currentTimeMillis = System.currentTimeMillis()
            // The time is stored only when a click is accepted, so the window counts from the last
            // accepted click. For example, clicks at 0, 600 and 1100 ms are accepted, ignored and
            // accepted.
            if (currentTimeMillis - lastClickTime < 1000) return else lastClickTime = currentTimeMillis
            val data = adapter?.getItem(position) as? HomeCouponData
            if (data == null) return
            if (data.actionDisable) return
            val storeUserService = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
            // Login is checked without forcing it first. On failure the check is repeated with
            // true and no callback, so this click is not resumed afterwards.
            storeUserService?.isLogin(false, object : LoginCallBack {
                override fun loginSuccess(account: AccountInfo) {
                    if (data.goToLink) {
                        jumpDeepLink((context as Activity), data.link)
                    } else {
                        vm?.let { vm ->
                            RiskControlUtil.getToken(ContextGetterUtils.getApp(), object : RiskControlUtil.IRiskResultCallback {
                                override fun onSuccess(token: String) {
                                    vm.getCoupon(token, data.code, data.couponActivityId, data.couponMid)
                                }

                                override fun onFail(errorCode: Int, msg: String) {
                                    vm.getCoupon("", data.code, data.couponActivityId, data.couponMid)
                                }
                            })
                        }
                    }
                    // The click statistic is sent after either branch, but only once login has
                    // succeeded.
                    StoreExposureUtils.getModuleName(context, tabName, title).apply {
                        statisticAdClick(null, this, moduleId, position.toString(), null, null, null, data.link, data.couponActivityId.toString())
                    }
                }

                override fun loginFailed() {
                    HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.isLogin(true, null)
                }
            })
        }

        override fun convert(holder: BaseRViewHolder<HomeCouponData>, item: HomeCouponData) {
            holder.bindData(item)
        }

        // The type depends on the total item count, not on the position. For example, 1 item gives
        // FULL, 2 give HALF and 5 give MULTI, and every row shares the same type.
        override fun getItemViewType(position: Int): Int {
            val size = data?.size ?: 0
            return when {
                size < 2 -> CouponCardType.FULL.ordinal
                size == 2 -> CouponCardType.HALF.ordinal
                else -> CouponCardType.MULTI.ordinal
            }
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeCouponData> {
            // viewType is always an ordinal produced by getItemViewType, so the index is in range.
            val type = CouponCardType.values()[viewType]
            val itemView = when (type) {
                CouponCardType.HALF, CouponCardType.MULTI -> {
                    getItemView(R.layout.pf_home_coupon_multi_card_item_layout, parent).apply {
                        // Two cards per screen width, minus side padding and the gap between them
                        val holderContext = this@HomeCouponHolder.context
                        // For example, a 1080 px screen with 48 px padding and 24 px spacing gives
                        // (1080 - 96 - 24) / 2 = 480 px per card.
                        val itemWidth = (DisplayUtil.getScreenWidth(holderContext) - holderContext.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding) * 2 - spacing) / 2
                        if (!isPadLandscape) {
                            layoutParams.width = itemWidth
                        }
                    }
                }
                else -> {
                    getItemView(R.layout.pf_home_coupon_full_card_item_layout, parent)
                }
            }
            // The inner holder receives the card type chosen above, so it can lay out FULL, HALF
            // and MULTI cards differently.
            return HomeCouponInnerHolder(itemView, type)
        }
    }

    init {
        vm = fragment?.let { ViewModelProvider(it).get(HomeCouponViewModel::class.java) }
        rv.adapter = adapter
        rv.layoutManager = lm
        adapter.setOnItemClickListener(adapter)
        // Every card except the one at position 0 gets spacing on its left, so the gaps fall only
        // between cards.
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildLayoutPosition(view) == 0) {
                    return
                }
                outRect.left = spacing
            }
        })
    }

    /**
     * The header is left unchanged when the bean has no headerInfo, so it may still show data from
     * an earlier bind.
     */
    private fun bindHeaderData(bean: HomeDataBean?) {
        if (bean == null || bean.headerInfo == null) {
            return
        }
        header.updateHeaderInfo(bean, tabName)
    }

    /**
     * The negative button always dismisses the dialog. A positive button is added only when both
     * the link and its text are non-blank, and it opens the link before dismissing.
     */
    internal fun showDialog(title: String?, positiveText: String?, negativeText: String?, link: String?) {
        COUIAlertDialogBuilder(context).apply {
            setTitle(title)
            setNegativeButton(negativeText) { dialog, _ -> dialog?.dismiss() }
            if (!link.isNullOrBlank() && !positiveText.isNullOrBlank()) {
                setPositiveButton(positiveText) { dialog, _ ->
                    jumpDeepLink(this@HomeCouponHolder.context as Activity, link)
                    dialog?.dismiss()
                }
            }
        }.create().show()
    }

    /**
     * Errors while applying the theme colour are swallowed, so a bad colour string leaves the
     * header colours as they were.
     */
    override fun onTextColorChanged(colorString: String?) {
        try {
            header.setTitleColor(colorString)
            header.setMoreColor(colorString)
        } catch (e: Exception) {
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Without this call, the view model would keep calling a holder that may be rebound to
        // another row.
        vm?.unregisterCallback(callback)
    }

    /**
     * The callback is registered before the list is requested, so the response can reach it.
     * super.bindData stores the bean that the claim statistic later reads. Exposure is always
     * reported with position "0".
     */
    override fun bindData(data: HomeDataBean) {
        vm?.registerCallback(callback)
        this.code = data.details?.firstOrNull()?.purposeId ?: ""
        vm?.getCouponList(code, data.timeStamp)
        adapter.title = data.title
        adapter.moduleId = data.id.toString()
        super.bindData(data)
        bindHeaderData(data)
        bindExposure(itemView, null, StoreExposureUtils.getModuleName(context, tabName, data.title), data.id.toString(), 0.toString())
    }

    private fun showToast(message: String?) {
        ToastUtil.show(context as Activity, message)
    }

    /**
     * Looks up the fragment that owns the home RecyclerView. findFragment throws
     * IllegalStateException when there is none, and then the holder is built without a fragment
     * and therefore without a view model.
     */
    companion object : HolderCreator {
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
            var fragment: Fragment?
            try {
                fragment = homeEnvironment.getRecyclerView()?.let { recyclerView -> FragmentManager.findFragment<Fragment>(recyclerView) }
            } catch (e: IllegalStateException) {
                fragment = null
            }
            return HomeCouponHolder(LayoutInflater.from(parent.context).inflate(R.layout.pf_home_coupon_item_layout, parent, false),
                    fragment, homeEnvironment.getTabName(), homeEnvironment.isPad() && homeEnvironment.isLandscape())
        }
    }
}
