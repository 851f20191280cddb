/*
 * Shows a HuodongCenterCardDto as a titled, horizontally scrolling row of HuodongCardItemHolder
 * cards. Any other HomeDto is ignored, and empty contents hide the whole module. For cached data
 * it blanks each item's begin and end time, which makes HuodongCardItemHolder.isTimeValid fail so
 * those cards show no countdown. The layout manager and spacing decoration are installed once on
 * the first bind. A new CouponAdapter is built on every bind.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.vip.data.vo.HuodongCenterCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.ui.widget.VipCardTitleView

class HuodongCenterGroupHolder @JvmOverloads constructor(
    private val context: Context,
    private val binding: UcvipPortalLinearRecycleviewBinding,
) : BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    private var mAdapter: CouponAdapter? = null

    override fun bindData(vo: VipHomeDto.HomeDto) {

        // A dto of another type returns without touching visibility or the adapter, so the view
        // keeps whatever the last matching bind left.
        if (vo !is HuodongCenterCardDto) {
            return
        }
        val couponGroupDto = vo as HuodongCenterCardDto

        //若数据异常，直接隐藏本模块
        val linearRecycleviewDtos = couponGroupDto.contents
        if (linearRecycleviewDtos == null || linearRecycleviewDtos.size == 0) {
            McLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }

        //缓存数据清空活动时间
        if (couponGroupDto.isCache) {
            couponGroupDto.contents.forEach {
                it.beginTime = ""
                it.endTime = ""
            }
        }

        //若数据存在，刷新显示本模块
        binding.root.visibility = View.VISIBLE

        //配置对应适配器数据并更新，若无适配器，创建适配器，设置间隔
        if (mAdapter == null) {
            // Guarded by the adapter being null, so this runs only on the first bind. That keeps a
            // single layout manager and a single decoration on the RecyclerView.
            binding.linearRecycleview.layoutManager = object : LinearLayoutManager(
                context, RecyclerView.HORIZONTAL,
                false
            ) {
                private val spaceSize: Int = McDisplayUtil.dp2px(context, 24)

                // Index 0 and index 1 are the extra space at the start and end. Laying out 24dp
                // beyond both edges prepares neighbouring cards before they scroll into view.
                override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
                    extraLayoutSpace[1] = spaceSize
                    extraLayoutSpace[0] = spaceSize
                }
            }
            binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        // A fresh adapter each bind makes the row show exactly this dto's contents, with no
        // diffing against the previous list.
        mAdapter = CouponAdapter(context, couponGroupDto.contents)
        binding.linearRecycleview.adapter = mAdapter

        // The header receives the title and button text, plus the group link, so it can handle its
        // own navigation.
        binding.title.setTitle(couponGroupDto.title, couponGroupDto.btnText)
        binding.title.setLinkInfo(couponGroupDto.linkInfo, false, couponGroupDto.title)
    }


    /**
     * 初始化View
     */
    override fun initView() {
    }

    /**
     * CouponAdapter
     */
    class CouponAdapter(private val context: Context, private val list: List<HuodongCenterCardDto.ItemData>) :
        RecyclerView.Adapter<BaseVH<HuodongCenterCardDto.ItemData>>() {

        override fun onBindViewHolder(holder: BaseVH<HuodongCenterCardDto.ItemData>, position: Int) {
            holder.bindData(list[position])
        }

        /**
         * Every viewType produces a HuodongCardItemHolder, so the list holds only activity cards.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<HuodongCenterCardDto.ItemData> {
            return HuodongCardItemHolder.from(parent)
        }

        override fun getItemCount(): Int = list.size
    }


    /**
     * 创建View
     */
    companion object {

        fun from(parent: ViewGroup): HuodongCenterGroupHolder {
            val inflate = UcvipPortalLinearRecycleviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return HuodongCenterGroupHolder(parent.context, inflate)
        }

        private const val TAG = "LinearRecycleViewHolder"
    }
}
