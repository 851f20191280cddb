/*
 * Shows a nearby-offline-store card on the VIP home page with a title row and up to two store
 * cards, each inflated from its placeholder only when first needed. bindData decides whether the
 * card is shown at all, using the data type, the cache flag, the isAloneData flag and the current
 * location permission. It then fills the first card from the first content item and, on
 * medium-width grids only, the second card from the second item. Clicks go either to the
 * fragment's offline-store observer, for opening a store link or asking for location permission,
 * or to trace reporting, which records an exposure once per holder and each click.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.coui.appcompat.cardview.COUICardView
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.support.glide.GlideManager
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.VipHomePageTrace
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto
import com.platform.usercenter.vip.databinding.UcvipPortalOfflineStoreBinding
import com.platform.usercenter.vip.databinding.UcvipPortalOfflineStoreItemCardBinding
import com.platform.usercenter.vip.ui.home.observer.VipHomeOfflineStoreObserver
import com.platform.usercenter.vip.utils.CheckPermissionUtils
import com.platform.usercenter.vip.utils.ViewUtil
import trace.TraceReporter
import router.RouterCenter

class OfflineStoreHolder(
    private val mFragment: BaseFragment,
    private val binding: UcvipPortalOfflineStoreBinding
) : BaseVH<VipHomeDto.HomeDto>(mFragment.context, binding.root) {

    /**
     * Stays null until the first bind that has store data; after that it is reused for every later
     * bind of this holder.
     */
    private var store1Binding: UcvipPortalOfflineStoreItemCardBinding? = null
    private var store2Binding: UcvipPortalOfflineStoreItemCardBinding? = null
    /**
     * Looked up by key from the fragment at construction and may be null, in which case the click
     * callbacks do nothing.
     */
    private var offlineStoreObserver: VipHomeOfflineStoreObserver? = null

    /**
     * Cleared by the first exposure report, so each holder reports the store card view only once.
     */
    private var isFirstViewHolder: Boolean = true

    companion object {
        @JvmStatic
        fun from(fragment: BaseFragment, parent: ViewGroup): OfflineStoreHolder {
            return OfflineStoreHolder(
                fragment, UcvipPortalOfflineStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    init {
        offlineStoreObserver =
            mFragment.getLifecycleObserver("OfflineStoreObserver") as VipHomeOfflineStoreObserver?
    }

    /**
     * Inflates the first store card once and gives the inflated view the placeholder's id, so
     * later lookups by that id find the real card instead of the consumed placeholder.
     */
    private fun checkStore1BindingInflate() {
        if (store1Binding == null) {
            val inflateId = binding.cvStore1.id
            val inflateView = binding.cvStore1.inflate()
            inflateView.id = inflateId
            store1Binding = UcvipPortalOfflineStoreItemCardBinding.bind(inflateView)
            PressAnimHelper.setAnimation(store1Binding?.root)
        }
    }

    private fun checkStore2BindingInflate() {
        if (store2Binding == null) {
            val inflateId = binding.cvStore2.id
            val inflateView = binding.cvStore2.inflate()
            inflateView.id = inflateId
            store2Binding = UcvipPortalOfflineStoreItemCardBinding.bind(inflateView)
            PressAnimHelper.setAnimation(store2Binding?.root)
        }
    }

    override fun initView() {}
    override fun bindData(dto: VipHomeDto.HomeDto) {
        // Any other HomeDto type hides the whole card, so a recycled holder never shows stale
        // store content.
        if (dto !is VipHomeOfflineStoreDto) {
            hideCard()
        } else {
            // Cached data is never shown; the card stays hidden until data arrives with isCache
            // false.
            if (dto.isCache) {
                hideCard()
                return
            }
            //有定位权限且不是单独数据时, 不显示
            if (isHaveLocationPermission() && !dto.isAloneData) {
                hideCard()
                return
            }
            ViewUtil.setViewVisible(binding.title, binding.cvStore1.rootView, binding.cvStore2.rootView)
            binding.title.setTitle(dto.title, dto.btnText)
            // The title link's extra callback asks the observer to send the user to settings to
            // turn on location, keyed by this card's code.
            binding.title.setLinkInfo(dto.linkInfo, false, dto.title, dto.cardCode) {
                offlineStoreObserver?.setGoToSettingOpenLocationPermission(dto.cardCode)
            }
            dealStore1(dto)
            dealStore2(dto)
        }
    }

    private fun hideCard() {
        ViewUtil.setViewGone(binding.title, binding.cvStore1.rootView, binding.cvStore2.rootView)
    }

    private fun dealStore1(data: VipHomeOfflineStoreDto) {
        // With no items the first card is left unbound and unchanged, and no exposure is traced.
        if (data.contents == null || data.contents.isNullOrEmpty()) {
            return
        }
        checkStore1BindingInflate()
        val item = data.contents!![0]
        store1Binding?.apply {
            storeViewBinding(data, item, root, tvTitle, tvSubTitle, btnAction, ivImage)
        }
        // Traced only after the first card is bound, so an empty list produces no exposure event.
        traceStoreView()
    }

    private fun dealStore2(data: VipHomeOfflineStoreDto) {
        //不属于中尺寸，去掉第二行。
        if (isMediumColumn().not()) {
            store2Binding?.root?.let {
                ViewUtil.setViewGone(it)
            }
            return
        }

        //中尺寸，没有第二个数据时直接返回
        if (data.contents == null || data.contents!!.size < 2) {
            return
        }

        checkStore2BindingInflate()

        val item = data.contents!![1]
        store2Binding?.apply {
            storeViewBinding(data, item, root, tvTitle, tvSubTitle, btnAction, ivImage)
        }
    }

    /**
     * The CTA provider is fetched through the router each call; status 2 makes the permission
     * check below report no permission.
     */
    private fun isBaseModel(): Boolean {
        val router = RouterCenter.getInstance().build("/cta/provider").navigation()
        if (router is IPublicCtaProvider) {
            return router.ctaStatus == 2
        }
        return false
    }

    /**
     * True only when the provider does not report status 2, a context exists, location permission
     * is granted, and the location service is available.
     */
    private fun isHaveLocationPermission(): Boolean {
        if (isBaseModel()) {
            return false
        }
        val context = mContext ?: return false
        return CheckPermissionUtils.checkLocationPermission(context) && CheckPermissionUtils.isLocationServiceAvailable(
            context
        )
    }

    /**
     * 是否属于中尺寸
     */
    private fun isMediumColumn(): Boolean {
        val context = mContext ?: return false
        return ScreenAdapterUtil.isGridLeast8(context)
    }

    /**
     *
     * storeItem绑定通用代码
     */
    private fun storeViewBinding(
        dto: VipHomeOfflineStoreDto,
        item: VipHomeOfflineStoreDto.StoreItem,
        root: COUICardView?,
        title: TextView?,
        subTitle: TextView?,
        button: TextView?,
        image: ImageView?,
    ) {
        val titleText = item.title
        val subTitleText = item.subTitle
        val btnText = item.btnText
        val url = item.imageUrl

        title?.text = titleText
        subTitle?.text = subTitleText
        image?.context?.let {
            GlideManager.getInstance().loadView(it, url, image)
        }

        // Without button text the whole card opens the store's link. With button text only the
        // button reacts, asking the observer to open location permission. Each branch clears the
        // other listener so a reused card never keeps the handler from an earlier bind.
        if (btnText.isNullOrEmpty()) {
            ViewUtil.setViewGone(button)
            root?.setOnClickListener {
                offlineStoreObserver?.onStoreCardClick(item.linkInfo)
                traceStoreClick()
            }
            button?.setOnClickListener(null)
        } else {
            ViewUtil.setViewVisible(button)
            button?.text = btnText
            button?.setOnClickListener {
                offlineStoreObserver?.onOpenPermissionButtonClick(dto.cardCode)
                traceStoreClick()
            }
            root?.setOnClickListener(null)
        }
    }

    private fun traceStoreView() {
        if (isFirstViewHolder) {
            TraceReporter.report(VipHomePageTrace.nearbyStoresCard(isOpenLocationTag()))
            isFirstViewHolder = false
        }
    }

    /**
     * Re-checks permission on every call, so each trace event carries the state at the time it is
     * sent: "1" when granted, "0" otherwise.
     */
    private fun isOpenLocationTag() = if (isHaveLocationPermission()) "1" else "0"

    private fun traceStoreClick() {
        TraceReporter.report(VipHomePageTrace.nearbyStoresBtn(isOpenLocationTag()))

    }

}
