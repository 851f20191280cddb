/*
 * Shows a VipHomeDto.UnSlideDto as a grid of entries and reports its exposure. Other dto types are
 * ignored, and empty contents hide the module. On the first bind the column count is settled:
 * either configured column value being 0 resets both to 5 and 8, the device picks the pad or phone
 * value, and the result is capped by the item count. After the adapter is set, showStatistic runs
 * on a worker thread and joins titles and track ids into comma-terminated lists.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.ui.home.adapter.LanternGridRecycleViewAdapter
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class LanternGridRecycleViewHolder @JvmOverloads constructor(
    private val context: Context,
    private val binding: UcvipPortalGridRecycleviewBinding,
) : BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    private var mAdapter: LanternGridRecycleViewAdapter? = null

    /**
     * Each non-empty title is appended followed by a comma. For example, the titles "A", "" and
     * "B" give "A,B,". Track ids are built the same way, and the report is sent even when both
     * strings stay empty.
     */
    private fun showStatistic(dto: VipHomeDto.UnSlideDto?) {

        var eventInfos = ""
        var trackIds = ""

        //拼接各项标题和trackId
        if (dto != null && dto.contents != null) {
            for (content in dto.contents) {
                val title = content.title
                if (!TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(eventInfos)) {
                        eventInfos = "$title,"
                    } else {
                        eventInfos = "$eventInfos$title,"
                    }
                }
                // The track id is looked up from each entry's linkInfo, independently of whether
                // its title was empty.
                val trackId = TrackIdUtil.getTrackId(content.linkInfo)
                if (!TextUtils.isEmpty(trackId)) {
                    if (TextUtils.isEmpty(trackIds)) {
                        trackIds = "$trackId,"
                    } else {
                        trackIds = "$trackIds$trackId,"
                    }
                }
            }
        }

        DyBuryingPointMethod.showStatisticMap(
            "index",
            "small_module",
            eventInfos, null, "native_page", null,
            trackIds
        )
    }

    override fun bindData(vo: VipHomeDto.HomeDto) {

        if (vo !is VipHomeDto.UnSlideDto) {
            return
        }
        val gridRecycleviewDto = vo as VipHomeDto.UnSlideDto

        //若数据异常，直接隐藏本模块
        val gridRecycleviewDtos = gridRecycleviewDto.contents
        if (gridRecycleviewDtos == null || gridRecycleviewDtos.size == 0) {
            McLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }

        //若数据存在，刷新显示本模块
        binding.root.visibility = View.VISIBLE
        // The span count comes only from the first dto. Later binds keep it and get a new adapter
        // with their dto.
        if (mAdapter == null) {
            mAdapter = LanternGridRecycleViewAdapter(context, gridRecycleviewDto)
            binding.gridRecycleview.adapter = mAdapter

            // If either count is 0, both are overwritten on the dto's ext. For example, phoneCol 4
            // with padCol 0 becomes 5 and 8.
            if (gridRecycleviewDto.ext.phoneCol == 0 || gridRecycleviewDto.ext.padCol == 0) {
                gridRecycleviewDto.ext.phoneCol = 5
                gridRecycleviewDto.ext.padCol = 8
            }

            // isGridLeast8 chooses padCol, otherwise phoneCol. The smaller of that and the item
            // count is used, so 3 items with phoneCol 5 give 3 spans and fill the row.
            val spanCount: Int = if (ScreenAdapterUtil.isGridLeast8(context)) {
                if (gridRecycleviewDto.contents.size < gridRecycleviewDto.ext.padCol) gridRecycleviewDto.contents.size else gridRecycleviewDto.ext.padCol
            } else {
                if (gridRecycleviewDto.contents.size < gridRecycleviewDto.ext.phoneCol) gridRecycleviewDto.contents.size else gridRecycleviewDto.ext.phoneCol
            }
            binding.gridRecycleview.layoutManager = GridLayoutManager(context, spanCount)
        } else {
            mAdapter = LanternGridRecycleViewAdapter(context, gridRecycleviewDto)
            binding.gridRecycleview.adapter = mAdapter
        }

        //曝光报表 子线程
        BackgroundExecutor.runOnWorkThread {
            showStatistic(gridRecycleviewDto)
        }
    }


    /**
     * 初始化View
     */
    override fun initView() {
    }


    /**
     * 创建View
     */
    companion object {

        fun from(parent: ViewGroup): LanternGridRecycleViewHolder {
            val inflate = UcvipPortalGridRecycleviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return LanternGridRecycleViewHolder(parent.context, inflate)
        }

        private const val TAG = "LanternGridRecycleViewHolder"
    }
}
