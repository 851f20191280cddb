/*
 * Shows a home-page coupon card as a grid of coupon items under a title bar, and reports an
 * exposure event for the card. bindData ignores any HomeDto that is not a CouponCardDto, and hides
 * the whole card when it has no items. Otherwise it builds a fresh CouponAdapter whose rows are
 * CouponItemHolder instances. The grid has 6 columns when ScreenAdapterUtil.isGridLeast8 is true
 * and 2 otherwise, and the adapter caps its item count at the same number, so at most one row of
 * coupons is shown. The exposure event is built and sent on a worker thread after the views are
 * set.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.CouponCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

/**
 * kekecoin 券包列表的Holder
 */
class CouponGroupHolder(private val context: Context, private val binding: UcvipPortalLinearRecycleviewBinding) : BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    companion object {
        private const val TAG = "LinearRecycleViewHolder"
        /**
         * Column count and maximum item count for screens where isGridLeast8 is false; PAD_NUM
         * plays both roles otherwise.
         */
        const val PHONE_NUM = 2
        const val PAD_NUM = 6

        fun from(parent: ViewGroup): CouponGroupHolder {
            val layoutInflater = LayoutInflater.from(parent.context)

            val binding = UcvipPortalLinearRecycleviewBinding.inflate(layoutInflater, parent, false)
            return CouponGroupHolder(parent.context, binding)
        }
    }

    private var mAdapter: CouponAdapter? = null

    /**
     * Builds the exposure payload. item_title is the card title, or empty if it is missing.
     * item_detail joins every non-empty item title, each followed by a comma; for example, titles
     * "A", "" and "B" give "A,B,".
     */
    private fun showStatistic(contentVo: CouponCardDto?) {
        var title = contentVo?.title ?: ""
        var detail = ""
        contentVo?.contents?.forEach {
            if (!TextUtils.isEmpty(it.title)) {
                if (TextUtils.isEmpty(detail)) {
                    detail = "${it.title},"
                } else {
                    detail = "$detail${it.title},"
                }
            }
        }

        DyBuryingPointMethod.showStatisticMap("index", "index_item", "", null, "native_page", mapOf("item_title" to title, "item_detail" to detail), "")
    }

    override fun bindData(vo: VipHomeDto.HomeDto) {
        if (vo !is CouponCardDto) {
            return
        }
        val contentVo = vo as CouponCardDto
        val contents = contentVo.contents
        // An empty card collapses to GONE, and holders are recycled, so the VISIBLE set below is
        // needed for later cards that do have items.
        if (contents == null || contents.size == 0) {
            McLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }

        var showCount = if (ScreenAdapterUtil.isGridLeast8(context)) PAD_NUM else PHONE_NUM
        binding.root.visibility = View.VISIBLE
        // The layout manager and spacing decoration are attached only while mAdapter is still
        // null, so rebinds do not stack decorations. The column count is therefore fixed at the
        // first bind with items.
        if (mAdapter == null) {
            binding.linearRecycleview.layoutManager = GridLayoutManager(context, showCount)
            binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        // A new adapter is created on every bind instead of updating the previous one.
        mAdapter = CouponAdapter(context, contents)
        binding.linearRecycleview.adapter = mAdapter
        binding.title.setTitle(contentVo.title, contentVo.btnText)
        binding.title.setLinkInfo(contentVo.linkInfo, false, contentVo.title)

        BackgroundExecutor.runOnWorkThread {
            this.showStatistic(contentVo)
        }
    }

    override fun initView() {
    }

    class CouponAdapter(private val context: Context, private val list: List<CouponCardDto.ItemData>) : RecyclerView.Adapter<BaseVH<CouponCardDto.ItemData>>() {
        /**
         * Evaluated once, when the adapter is created.
         */
        val isGrid8 = ScreenAdapterUtil.isGridLeast8(context)
        override fun getItemCount(): Int {
            // Limits the items to one grid row: 5 items on a phone show 2, and 3 items on a pad
            // show all 3.
            return Math.min(list.size, if (isGrid8) PAD_NUM else PHONE_NUM)
        }

        override fun onBindViewHolder(holder: BaseVH<CouponCardDto.ItemData>, position: Int) {
            // position is always below list.size, because getItemCount never exceeds it.
            holder.bindData(list[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<CouponCardDto.ItemData> {
            return CouponItemHolder.from(parent)
        }

    }
}
