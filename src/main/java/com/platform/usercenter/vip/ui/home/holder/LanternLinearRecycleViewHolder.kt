/*
 * Shows a VipHomeDto.UnSlideDto as one horizontal row of entries and reports its exposure. Other
 * dto types are ignored, and empty contents hide the module. On the first bind the adapter, a
 * horizontal LinearLayoutManager and the spacing decoration are installed. Later binds only swap
 * in a new adapter. After each non-empty bind, showStatistic runs on a worker thread and sends the
 * comma-terminated lists of titles and track ids.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.adapter.LanternLinearRecycleViewAdapter
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class LanternLinearRecycleViewHolder @JvmOverloads constructor(
    private val context: Context,
    private val binding: UcvipPortalLinearRecycleviewBinding,
) : BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    private var mAdapter: LanternLinearRecycleViewAdapter? = null

    /**
     * Same joining as the grid holder: each non-empty title or track id is followed by a comma.
     * For example, the track ids "t1" and "t2" give "t1,t2,". The call is made even when nothing
     * was collected.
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

        // A dto of another type leaves the view as the last matching bind set it.
        if (vo !is VipHomeDto.UnSlideDto) {
            return
        }
        val linearRecycleviewDto = vo as VipHomeDto.UnSlideDto

        //若数据异常，直接隐藏本模块
        val linearRecycleviewDtos = linearRecycleviewDto.contents
        if (linearRecycleviewDtos == null || linearRecycleviewDtos.size == 0) {
            McLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }

        //若数据存在，刷新显示本模块
        binding.root.visibility = View.VISIBLE

        //配置对应适配器数据并更新，若无适配器，创建适配器，设置间隔
        if (mAdapter == null) {
            // Later binds get a new adapter with their dto. Adding the decoration once keeps the
            // spacing from stacking.
            mAdapter = LanternLinearRecycleViewAdapter(context, linearRecycleviewDto)
            binding.linearRecycleview.adapter = mAdapter
            // A horizontal layout that is not reversed: the entries scroll sideways in a single
            // row.
            binding.linearRecycleview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        } else {
            mAdapter = LanternLinearRecycleViewAdapter(context, linearRecycleviewDto)
            binding.linearRecycleview.adapter = mAdapter
        }

        //子线程处理
        BackgroundExecutor.runOnWorkThread {
            showStatistic(linearRecycleviewDto)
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

        fun from(parent: ViewGroup): LanternLinearRecycleViewHolder {
            val inflate = UcvipPortalLinearRecycleviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return LanternLinearRecycleViewHolder(parent.context, inflate)
        }

        private const val TAG = "LanternLinearRecycleViewHolder"
    }
}
