/*
 * Binds a game benefit card group in one of two layouts, picked when the holder is created: a
 * horizontal list on wide grids, or otherwise a ViewPager2 that pages without end and has a dot
 * indicator. The choice is stored as the root view tag (0 or 1), and bindData reads it back to
 * bind through the matching binding class. Both layouts use the nested ViewPagerAdapter, which in
 * pager mode reports a huge item count and maps positions back onto the real list. After each
 * bind, an exposure event listing the cards' titles, track ids and ids is posted on a worker
 * thread.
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
import com.platform.usercenter.vip.data.vo.GameRightCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalGameRightCardGroupBinding
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.ui.widget.VipCardTitleView
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewPagerHelper
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class GameRightCardGroupHolder(private val context: Context, private val rootView: View) : BaseVH<VipHomeDto.HomeDto>(context, rootView) {


    /**
     * Adapter last set on the horizontal list. While it is null the list has not been configured,
     * and that gates the one-time layout manager and decoration setup.
     */
    var mItemAdapter: ViewPagerAdapter? = null

    /**
     * Callback currently registered on the pager. It is kept so a rebind can unregister it before
     * adding a new one, which stops stale callbacks from driving the indicator.
     */
    private var mPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Builds comma-terminated lists, skipping empty titles, empty track ids and ids of 0. For
     * example, items titled A and B with ids 3 and 0 give item_text "A,B," and item_id "3,".
     */
    private fun showStatistic(dto: GameRightCardDto?) {
        val titleStatistic = dto?.title ?: ""
        var listTitle = ""
        var listTrackId = ""
        var listId = ""
        dto?.contents?.let {
            for (item in it) {
                val title = item.title
                if (!TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(listTitle)) {
                        listTitle = "$title,"
                    } else {
                        listTitle += "$title,"
                    }
                }

                val trackId = TrackIdUtil.getTrackId(item.linkInfo)
                if (!TextUtils.isEmpty(trackId)) {
                    if (TextUtils.isEmpty(listTrackId)) {
                        listTrackId = "$trackId,"
                    } else {
                        listTrackId += "$trackId,"
                    }
                }

                val id = item.id
                if (id != 0) {
                    if (TextUtils.isEmpty(listId)) {
                        listId = "$id,"
                    } else {
                        listId += "$id,"
                    }
                }
            }
        }

        val map = mapOf(
            "item_title" to titleStatistic,
            "item_text" to listTitle,
            "item_id" to listId
        )
        DyBuryingPointMethod.showStatisticMap(
            "index", "index_item_picture", "", null, "native_page",
            map, listTrackId
        )


    }

    fun bindDataLinear(binding: UcvipPortalLinearRecycleviewBinding, vo: GameRightCardDto) {
        // An absent or empty content list hides the whole group instead of showing an empty row.
        if (vo.contents == null || vo.contents!!.size == 0) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // The layout manager and spacing decoration are added only on the first bind, so repeated
        // binds do not stack decorations. A fresh adapter is still created on every bind.
        if (mItemAdapter == null) {
            binding.linearRecycleview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        mItemAdapter = ViewPagerAdapter(context, vo.contents!!, false)
        binding.linearRecycleview.adapter = mItemAdapter
        binding.title.setTitle(vo.title, vo.btnText)
        binding.title.setLinkInfo(vo.linkInfo, false, vo.title)
    }


    fun bindDataPager(binding: UcvipPortalGameRightCardGroupBinding, dto: GameRightCardDto) {

        // Keeps one page on each side of the current page attached to the pager.
        binding.ucvipPortalViewpagerPageTurn.offscreenPageLimit = 1
        binding.ucvipPortalViewpagerPageTurn.adapter = ViewPagerAdapter(context, dto.contents, true)
        // The indicator gets the real item count, while the pager adapter reports Int.MAX_VALUE.
        // That is why every pager position below is reduced modulo contents.size.
        binding.ucvipPortalPageIndicatorPageTurn.setDotsCount(dto.contents.size)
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
                binding.ucvipPortalPageIndicatorPageTurn.u(
                    position % dto.contents.size,
                    positionOffset, positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                // No animation is asked for at the first or last real item. With 4 items, position
                // 9 maps to 1 and animates, while position 8 maps to 0 and does not.
                val isShowAnim =
                    !(position % dto.contents.size == 0 || position % dto.contents.size == dto.contents.size - 1)
                binding.ucvipPortalPageIndicatorPageTurn.y(
                    position % dto.contents.size,
                    0f, isShowAnim
                )
            }
        }
        binding.ucvipPortalViewpagerPageTurn.j(mPageChangeCallback!!)
        // This module-size dimension is passed to COUIMarginPageTransformer, and a new transformer
        // is set on every bind.
        val nextItemVisibleWidth: Int =
            context.resources.getDimensionPixelOffset(R.dimen.usercenter_ui_size_moudle_m)
        binding.ucvipPortalViewpagerPageTurn.setPageTransformer(
            COUIMarginPageTransformer(nextItemVisibleWidth)
        )


        binding.vctvTitle.setTitle(dto.title, dto.btnText)
        binding.vctvTitle.setLinkInfo(dto.linkInfo, false, dto.title)
    }

    override fun bindData(dto: VipHomeDto.HomeDto) {
        if (dto !is GameRightCardDto) {
            return
        }

        // The tag set in from() picks the binding, and the cast requires that tag to be an Int. A
        // tag other than 0 or 1 binds nothing but still reports exposure.
        when (rootView.tag as Int) {
            0 -> {
                bindDataLinear(UcvipPortalLinearRecycleviewBinding.bind(rootView), dto)
            }

            1 -> {
                bindDataPager(UcvipPortalGameRightCardGroupBinding.bind(rootView), dto)
            }

            else -> {
                //  ignore
            }

        }

        // Exposure reporting runs on a worker thread, off the bind path.
        BackgroundExecutor.runOnWorkThread { showStatistic(dto) }
    }


    companion object {
        fun from(parent: ViewGroup): GameRightCardGroupHolder {
            val layoutInflater = LayoutInflater.from(parent.context)

            // Screens for which isGridLeast8 returns true get the horizontal list layout, tagged
            // 0. All others get the pager layout, tagged 1.
            if (ScreenAdapterUtil.isGridLeast8(parent.context)) {
                val binding = UcvipPortalLinearRecycleviewBinding.inflate(layoutInflater, parent, false)
                binding.root.tag = 0
                return GameRightCardGroupHolder(parent.context, binding.root)
            } else {
                val binding = UcvipPortalGameRightCardGroupBinding.inflate(layoutInflater, parent, false)
                binding.root.tag = 1
                return GameRightCardGroupHolder(parent.context, binding.root)
            }
        }
    }

    /**
     * In pager mode the adapter reports Int.MAX_VALUE items so paging never reaches an end, and
     * each position is mapped back through ViewPagerHelper.getRealPosition. In list mode,
     * positions index mList directly.
     */
    class ViewPagerAdapter(
        val mContext: Context,
        val mList: List<GameRightCardDto.ItemData>,
        val isViewPager: Boolean,
    ) : RecyclerView.Adapter<BaseVH<GameRightCardDto.ItemData>>() {
        override fun getItemCount(): Int {
            return if (isViewPager)
                Int.MAX_VALUE
            else
                mList.size
        }

        override fun onBindViewHolder(holder: BaseVH<GameRightCardDto.ItemData>, position: Int) {
            val realPosition =
                if (isViewPager) ViewPagerHelper.getRealPosition(position, mList.size) else position
            holder.bindData(mList[realPosition])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BaseVH<GameRightCardDto.ItemData> {
            // The isViewPager flag is passed on so item holders resize themselves only in list
            // mode.
            return GameRightCardItemHolder.from(parent, isViewPager)
        }
    }

    override fun initView() {
    }


}
