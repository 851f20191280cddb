/*
 * Shows the newer-gift section as one of two layouts, picked once per holder. from() checks the
 * screen grid and inflates either a horizontal RecyclerView (tag 0) or a ViewPager2 with a page
 * indicator (tag 1). bindData reads that tag back to pick the binding. Both layouts use the nested
 * ViewPagerAdapter, which creates NewerGiftCardItemHolder cards. In pager mode the adapter reports
 * Int.MAX_VALUE items and maps each position back into the list, and the page callback reduces
 * positions modulo the list size. After binding, a show statistic with the joined titles and track
 * ids is sent on a worker thread.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.coui.appcompat.viewpager.COUIMarginPageTransformer
import com.heytap.member.R
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.databinding.UcvipPortalNewerGiftCardGroupBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewPagerHelper
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class NewerGiftGroupHolder constructor(private val context: Context, private val rootView: View) : BaseVH<VipHomeDto.HomeDto>(context, rootView) {

    companion object {
        fun from(parent: ViewGroup): NewerGiftGroupHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (ScreenAdapterUtil.isGridLeast8(parent.context)) {
                val binding = UcvipPortalLinearRecycleviewBinding.inflate(inflater, parent, false)
                // The tag records which layout was inflated, and bindData casts it back to Int to
                // choose the binding.
                binding.root.tag = 0
                NewerGiftGroupHolder(parent.context, binding.root)
            } else {
                val binding = UcvipPortalNewerGiftCardGroupBinding.inflate(inflater, parent, false)
                binding.root.tag = 1
                NewerGiftGroupHolder(parent.context, binding.root)
            }

        }
    }

    override fun initView() {

    }

    /**
     * Non-null once a linear bind has happened, which tells later binds that the layout manager
     * and decoration are already set.
     */
    var mItemAdapter: ViewPagerAdapter? = null;

    /**
     * Kept so the next pager bind can drop the callback it made before.
     */
    private var mPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /** 页面绑定数据 */
    override fun bindData(dto: VipHomeDto.HomeDto) {
        if(dto !is NewerGiftCardDto){
            return
        }
        val dtoTemp = dto as NewerGiftCardDto
        if (dtoTemp.contents == null) {
            return
        }
        val extTemp: List<NewerGiftCardDto.ItemData>? = dtoTemp.contents
        // For cached data every item's extConfig is cleared, so
        // NewerGiftCardItemHolder.handleCountDown returns before showing a timer.
        if(dtoTemp.isCache){
            for(item in extTemp!!){
                item.extConfig = ""
            }
        }
        val type = rootView.tag as Int
        when (type) {
            0 -> {
                val binding = UcvipPortalLinearRecycleviewBinding.bind(rootView)
                bindDataLinear(binding, dtoTemp)
            }
            1 -> {
                val binding = UcvipPortalNewerGiftCardGroupBinding.bind(rootView)
                bindDataPager(binding, dtoTemp)
            }
        }
        // The statistic is built and sent off the main thread, after the views are bound.
        BackgroundExecutor.runOnWorkThread {
            showStatistic(dto)
        }
    }
    private fun showStatistic(dto: NewerGiftCardDto?){
        // Titles and track ids are joined with a trailing comma each, skipping empty ones. Titles
        // "A", "" and "B" give "A,B,", and no titles at all give "".
        var name = ""
        var trackId = ""
        if (dto != null && dto.contents != null) {
            for(content in dto.contents){
                val title = content.title
                if(!TextUtils.isEmpty(title)){
                    if(TextUtils.isEmpty(name)){
                        name = title+","
                    }else{
                        name+= title+","
                    }
                }
                val linkInfo = content.linkInfo
                val trace_id = TrackIdUtil.getTrackId(linkInfo)
                if(!TextUtils.isEmpty(trace_id)){
                    if(TextUtils.isEmpty(trackId)){
                        trackId = trace_id +","
                    }else{
                        trackId += trace_id + ","
                    }
                }
            }

        }
        DyBuryingPointMethod.showStatisticMap("index", "new_machine_page",name, null,  "native_page", null, trackId);
    }
    /** 绑定数据--ViewPager样式 */
    fun bindDataPager(binding: UcvipPortalNewerGiftCardGroupBinding, dto: NewerGiftCardDto) {
        binding.ucvipPortalViewpagerPageTurn.offscreenPageLimit = 1
        // A new adapter is created on each bind, with pager mode turned on.
        binding.ucvipPortalViewpagerPageTurn.adapter = ViewPagerAdapter(context, dto.contents,true)
        binding.ucvipPortalPageIndicatorPageTurn.setDotsCount( dto.contents.size )
        // Drops the callback made on an earlier bind before a new one replaces it.
        mPageChangeCallback?.let { binding.ucvipPortalViewpagerPageTurn.unregisterOnPageChangeCallback(it) }
        mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.ucvipPortalPageIndicatorPageTurn.t(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // The adapter count is Int.MAX_VALUE, so raw positions are reduced to a list
                // index: with 3 items, position 7 becomes 1.
                binding.ucvipPortalPageIndicatorPageTurn.u(
                    position % dto.contents.size,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                // No animation when landing on the first or last real item. With 3 items,
                // positions 3 and 5 give false and position 4 gives true.
                val isAnim =
                    !((position % dto.contents.size == 0) || (position % dto.contents.size == dto.contents.size - 1))
                binding.ucvipPortalPageIndicatorPageTurn.y(
                    position % dto.contents.size,
                    0f,
                    isAnim
                )
            }
        }
        // The !! holds because the callback was assigned just above.
        binding.ucvipPortalViewpagerPageTurn.j(mPageChangeCallback!!)
        binding.ucvipPortalViewpagerPageTurn.setPageTransformer(
            COUIMarginPageTransformer(context.resources.getDimensionPixelOffset(R.dimen.usercenter_ui_size_moudle_m)))
        binding.vctvTitle.setTitle(dto.title, dto.btnText)
        binding.vctvTitle.setLinkInfo(
            dto.linkInfo,
            false,
            dto.title
        )
    }

    /** 绑定数据--Linear样式 */
    fun bindDataLinear(binding: UcvipPortalLinearRecycleviewBinding, vo: NewerGiftCardDto) {
        // A null or empty list hides the whole row instead of showing an empty strip.
        if (vo.contents == null || vo.contents.size == 0) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            // Only the first linear bind adds the layout manager and spacing decoration, so
            // rebinding does not stack more decorations.
            if (mItemAdapter == null) {
                binding.linearRecycleview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
            }
            mItemAdapter = ViewPagerAdapter(context, vo.contents,false)
            binding.linearRecycleview.adapter = mItemAdapter
            binding.title.setTitle(vo.title, vo.btnText)
            binding.title.setLinkInfo(vo.linkInfo, false,vo.title)
        }
    }


    /**
     * isViewPager goes on to each NewerGiftCardItemHolder, where it decides whether the card sizes
     * itself.
     */
    class ViewPagerAdapter(val mContext: Context,val mList: List<NewerGiftCardDto.ItemData>, val isViewPager: Boolean)
        : RecyclerView.Adapter<BaseVH<NewerGiftCardDto.ItemData>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<NewerGiftCardDto.ItemData> {
            return NewerGiftCardItemHolder.from(parent,isViewPager)
        }

        override fun getItemCount(): Int {
            // Pager mode reports Int.MAX_VALUE so paging does not hit an end, and onBindViewHolder
            // maps each position to a real item.
            return if (isViewPager) {
                Int.MAX_VALUE
            } else {
                mList.size
            }
        }

        override fun onBindViewHolder(holder: BaseVH<NewerGiftCardDto.ItemData>, position: Int) {
            // ViewPagerHelper.getRealPosition turns the pager's large position into an index
            // within mList. Linear mode uses the position as it is.
            var realPosition = if (isViewPager) {
                ViewPagerHelper.getRealPosition(position, mList.size)
            } else {
                position
            }
            holder.bindData(mList.get(realPosition))
        }

    }
}
