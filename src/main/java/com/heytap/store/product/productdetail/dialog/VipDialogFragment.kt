/*
 * Shows member promotions as a horizontally snapping banner above a list of benefits, with a
 * button that closes the dialog. Everything is driven by the activity-scoped ProductVipViewModel.
 * The data observer filters promotions, fills the banner and picks the initial selection. The
 * scroll listener writes the snapped item's promotion back to memberPromotionDetail. The
 * contentData observer rebuilds the benefit list and the hint line. Because the view model lives
 * at activity scope, the selected promotion survives the dialog being dismissed.
 */
package com.heytap.store.product.productdetail.dialog

import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.MemberPromotionDetail
import com.heytap.store.product.databinding.PfProductProductDetailDialogVipBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.holder.DialogVipBannerViewHolder
import com.heytap.store.product.productdetail.adapter.holder.PreferentialGiftViewHolder
import com.heytap.store.product.productdetail.adapter.holder.PreferentialViewHolder
import com.heytap.store.product.productdetail.base.StoreBaseNearDialogFragment
import com.heytap.store.product.productdetail.utils.getCurrentPromotionPosition
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.product.productdetail.viewmodel.ProductVipViewModel
import com.heytap.store.sdk.R

class VipDialogFragment : StoreBaseNearDialogFragment<ProductVipViewModel, PfProductProductDetailDialogVipBinding>() {
    /**
     * Banner adapter; its data holds DialogVipBannerViewHolder items whose entity is read back
     * once scrolling stops.
     */
    private val adapter = CommonAdapter()
    /**
     * Adapter for the benefit list, replaced wholesale on each contentData emission.
     */
    private val contentAdapter = CommonAdapter()
    override fun getLayoutId() = R.layout.pf_product_product_detail_dialog_vip

    override fun createViewModel() = getActivityScopeViewModel(ProductVipViewModel::class.java)

    /**
     * One snap helper serves two purposes: it is attached to the banner so it settles on a single
     * item, and the scroll listener queries it to find that item.
     */
    private val helper = PagerSnapHelper()

    override fun afterInitView() {
        // The 22 radius is scaled by the system density, so on a 3.0-density screen the corners
        // are 66 px.
        binding.tvAction.setRectRadius(22 * Resources.getSystem().displayMetrics.density)
        // On tablets the button gets a fixed 280dp width instead of its layout width.
        if (DisplayUtil.isPad()) {
            (binding.tvAction.layoutParams as ConstraintLayout.LayoutParams).width = SizeUtils.dp2px(280)
        }
        binding.tvAction.noFastClickListener {
            dismiss()
        }
        binding.bannerRecyclerView.adapter = adapter
        helper.attachToRecyclerView(binding.bannerRecyclerView)
        // Once the banner settles, select the promotion shown in the snapped item
        binding.bannerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val childCount = recyclerView.childCount
                    // With no children laid out there is nothing to snap to.
                    if (childCount == 0) return
                    val layoutManager = recyclerView.layoutManager
                    val centerView = helper.findSnapView(layoutManager) ?: return
                    val pos = recyclerView.getChildAdapterPosition(centerView)
                    // A snapped view that no longer maps to an adapter position is ignored.
                    if (pos == RecyclerView.NO_POSITION) return
                    val item = adapter.data.getOrNull(pos)
                    if (item is DialogVipBannerViewHolder) {
                        val entity = item.entity
                        if (entity != null) {
                            viewModel.memberPromotionDetail.value = entity
                        }
                    }
                }
            }
        })
        binding.recyclerView.adapter = contentAdapter
        // The dialog fragment is the lifecycle owner, so this observer is removed once the
        // dialog is destroyed.
        viewModel.data.observe(this) {
            it ?: return@observe
            // Null flags count as false, so by default only unlocked promotions are shown and
            // swiping is off.
            val showAll = it.showAllSwitch == true
            val slideSwitch = it.slideSwitch == true
            // Keep details with rights; unless all are shown, only unlocked ones (status 1)
            val filter = mutableListOf<MemberPromotionDetail>()
            it.promotionDetails?.forEach { detail ->
                detail.rights?.apply {
                    if (isNotEmpty()) {
                        if (showAll) {
                            filter.add(detail)
                        } else {
                            if (detail.status == 1) {
                                filter.add(detail)
                            }
                        }
                    }
                }
            }
            // If nothing passes the filter, the banner, its layout manager and the selected
            // promotion all keep their previous values.
            if (filter.isEmpty()) return@observe
            // Posted so measuredWidth is known after layout; each banner item is 40dp narrower
            // than the list, e.g. 1080 px at density 3.0 gives 960 px.
            binding.recyclerView.post {
                val width = binding.recyclerView.measuredWidth - SizeUtils.dp2px(40)
                adapter.setNewData(filter.map {
                    DialogVipBannerViewHolder(it, width)
                })
            }
            var index = it.getCurrentPromotionPosition()
            // When no current promotion is found, the first banner item is selected.
            if (index == -1) {
                index = 0
            }
            // A fresh layout manager is set on every emission; user swipes work only when
            // slideSwitch is true, otherwise the banner stays on the item scrolled to below.
            binding.bannerRecyclerView.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return slideSwitch
                }
            }
            // Deferred like the banner data, so the jump to the selected item is requested after
            // layout.
            binding.bannerRecyclerView.post {
                binding.bannerRecyclerView.scrollToPosition(index)
            }
            // The selection is set right away rather than waiting for the scroll listener, which
            // only fires after a scroll settles.
            viewModel.memberPromotionDetail.value = filter[index]
        }
        viewModel.contentData.observe(this) {
            it ?: return@observe
            val newList = mutableListOf<ViewHolderProxy>()
            it.forEach { detail ->
                if (detail.type == "gifts") {
                    val viewHolder = PreferentialGiftViewHolder()
                    viewHolder.gifts = detail.gifts
                    viewHolder.isVip = true
                    newList.add(viewHolder)
                } else {
                    val viewHolder = PreferentialViewHolder()
                    viewHolder.promotionDetail = detail
                    viewHolder.isVip = true
                    newList.add(viewHolder)
                }
            }
            contentAdapter.setNewData(newList)
            // Without a selected promotion the list is still replaced, but the hint text keeps its
            // old value.
            val now = viewModel.memberPromotionDetail.value ?: return@observe
            // Unlocked promotions (status 1) read "已解锁"; others read memberDesc followed by "享".
            // The entry count is then appended, e.g. three entries end with "3项权益".
            binding.tvHint.text = SpannableStringBuilder().apply {
                if (now.status == 1) {
                    append("已解锁")
                } else {
                    append("${now.memberDesc}享")
                }
                append("${newList.size}项权益")
            }.run { SpannedString(this) }
        }
    }
}
