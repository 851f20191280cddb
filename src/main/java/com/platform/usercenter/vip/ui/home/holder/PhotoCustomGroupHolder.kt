/*
 * Shows a titled grid of photo-benefit items on the VIP home page. Each item is drawn by its own
 * item holder through a small adapter. bindData hides the section when there are no contents. On
 * the first bind it picks four columns on medium-or-wider grids and two otherwise, then attaches a
 * new adapter with the current list on every bind. It also reports a show statistic built from the
 * item titles and track ids on a worker thread.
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
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class PhotoCustomGroupHolder constructor(private val context: Context, private val binding: UcvipPortalGridRecycleviewBinding) :
        BaseVH<VipHomeDto.HomeDto>(context, binding.root) {
    private lateinit var mAdapter: PhotoCustomGroupAdapter
    companion object {
        private const val TAG = "PhotoCustomGroupHolder"

        fun from(parent: ViewGroup): PhotoCustomGroupHolder {
            val binding = UcvipPortalGridRecycleviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PhotoCustomGroupHolder(parent.context, binding)
        }
    }

    override fun initView() {
    }

    /**
     * Joins the non-empty titles and non-empty track ids into separate strings, each entry
     * followed by a comma; for example, titles "A", empty and "B" give "A,B,". A null dto still
     * reports, with both strings empty.
     */
    private fun showStatistic(dto: VipHomeDto.CustomDto?) {
        var slotNameSb = ""
        var trackIdSb = ""
        if (dto != null) {
            dto.contents?.run {
                forEach {
                    val title = it.title
                    if (!TextUtils.isEmpty(title)) {
                        slotNameSb = if (TextUtils.isEmpty(slotNameSb)) "$title," else "${slotNameSb}$title,"
                    }
                    val trackId = TrackIdUtil.getTrackId(it.linkInfo)
                    if (!TextUtils.isEmpty(trackId)) {
                        trackIdSb = if (TextUtils.isEmpty(trackIdSb)) "$trackId," else "${trackIdSb}$trackId,"
                    }
                }
            }
        }

        DyBuryingPointMethod.showStatisticMap("index", "photo_benefit", slotNameSb, null, "native_page", null, trackIdSb)
    }

    override fun bindData(dto: VipHomeDto.HomeDto) {
        // Other HomeDto types return without touching visibility.
        if (dto !is VipHomeDto.CustomDto) {
            return
        }
        // A null or empty list hides the section, and the next bind with items makes it visible
        // again.
        if (dto.contents == null || dto.contents?.size == 0) {
            McLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE

        // The layout manager and spacing decoration are set only before the first adapter exists,
        // so repeated binds do not stack decorations. The column count is therefore fixed by the
        // grid size at the first bind.
        if (!this::mAdapter.isInitialized) {
            if (ScreenAdapterUtil.isGridLeast8(context)) {
                binding.gridRecycleview.layoutManager = GridLayoutManager(context, 4)
            } else {
                binding.gridRecycleview.layoutManager = GridLayoutManager(context, 2)
            }
            binding.gridRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        // A fresh adapter is made on each bind; the list is known to be non-empty here because of
        // the check above.
        mAdapter = PhotoCustomGroupAdapter(dto.contents!!)
        binding.gridRecycleview.adapter = mAdapter

        binding.title.setTitle(dto.title, dto.btnText)
        binding.title.setLinkInfo(dto.linkInfo, true, dto.title)

        // The statistic string building and reporting run off the main thread, after the views are
        // bound.
        BackgroundExecutor.runOnWorkThread { showStatistic(dto) }
    }

    /**
     * Binds each position to a PhotoCustomItemHolder. The list is taken as given and is not copied
     * here, so it should not be changed while shown.
     */
    class PhotoCustomGroupAdapter(private val mList: List<VipHomeDto.CustomDto.CustomContent>) :
            RecyclerView.Adapter<BaseVH<VipHomeDto.CustomDto.CustomContent>>() {
        override fun onBindViewHolder(holder: BaseVH<VipHomeDto.CustomDto.CustomContent>, position: Int) {
            holder.bindData(mList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<VipHomeDto.CustomDto.CustomContent> {
            return PhotoCustomItemHolder.from(parent)
        }

        override fun getItemCount(): Int = mList.size
    }
}
