/*
 * Shows a SpecialAreaTwoDto home section as a two-column grid, and each cell is a SpecialAreaTwo
 * bound by WelfareItemHolder through the nested WelfareGroupAdapter. bindData checks the type,
 * hides the section when it is empty, sets up the grid once, installs a new adapter on every bind,
 * fills the title and queues a report on a worker thread. showStatistic walks both levels of cards
 * for that report.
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
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaTwoDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

/**
 * 福利专区
 *
 */
class WelfareGroupHolder(
    private val context: Context,
    private val binding: UcvipPortalGridRecycleviewBinding
) :
    BaseVH<HomeDto>(context, binding.root) {
    /**
     * Stays null until the first non-empty bind, and its null check guards the one-time grid
     * setup.
     */
    private var mAdapter: WelfareGroupAdapter? = null
    override fun initView() {}
    /**
     * Outer card titles go into recommend_title and inner card titles into the main title
     * argument, and only inner cards add trackIds. With outer cards "X" (inner "a", "b") and "Y"
     * (inner "c"), titles is "X,Y," and two_titles is "a,b,c,".
     */
    private fun showStatistic(dto: SpecialAreaTwoDto?) {
        var titles = ""
        var two_titles = ""
        var trackIds = ""

        dto?.contents?.let {
            for (bigCard in it) {
                // big
                val bigCardTitle = bigCard.title
                if (!TextUtils.isEmpty(bigCardTitle)) {
                    titles = if (TextUtils.isEmpty(titles)) {
                        "${titles}${bigCardTitle},"
                    } else {
                        "${titles}${bigCardTitle},"
                    }
                }
                // 得到每张福利卡片
                for (miniCard in bigCard.contents) {
                    val title = miniCard.title
                    if (!TextUtils.isEmpty(title)) {
                        two_titles = if (TextUtils.isEmpty(two_titles)) {
                            "${two_titles}${title},"
                        } else {
                            "${two_titles}${title},"
                        }
                    }

                    val trackId: String? = TrackIdUtil.getTrackId(miniCard.linkInfo)
                    if (!TextUtils.isEmpty(trackId)) {
                        trackIds = if (TextUtils.isEmpty(trackIds)) {
                            "${trackIds}${trackId},"
                        } else {
                            "${trackIds}${trackId},"
                        }
                    }
                }
            }
        }
        DyBuryingPointMethod.showStatisticMap(
            "index",
            "official_recommendation",
            two_titles,
            null,
            "native_page",
            hashMapOf("recommend_title" to titles),
            trackIds
        )
    }

    /**
     * 界面更新
     */
    override fun bindData(dto: HomeDto) {
        if (dto !is SpecialAreaTwoDto) {
            return
        }
        // An empty section hides the root and returns before the title is set or any report is
        // sent.
        if (dto.contents == null || dto.contents.size == 0) {
            McLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE

        // The decoration is added only once, because adding it on every bind would stack
        // decorations and multiply the spacing.
        if (mAdapter == null) {
            binding.gridRecycleview.layoutManager = GridLayoutManager(context, 2)
            binding.gridRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        // 父布局的hash传给子项
        val parentHash = DyUtilMethod.getObjectHash(binding.root)
        // A new adapter is made on every bind so that the grid shows this dto's list together with
        // the current root's hash.
        mAdapter = WelfareGroupAdapter(parentHash, dto.contents)
        binding.gridRecycleview.adapter = mAdapter

        // 设置标题
        binding.title.setTitle(dto.title, dto.btnText)
        // The title is set after the adapter, and only for non-empty sections.
        binding.title.setLinkInfo(dto.linkInfo, false, dto.title)

        BackgroundExecutor.runOnWorkThread {
            // 上报
            showStatistic(dto)
        }
    }

    /**
     * Has one view type, so every holder is built the same way and receives the parent hash and
     * the whole list.
     */
    class WelfareGroupAdapter(
        private val parentViewHash: String,
        private val mList: List<SpecialAreaTwo>
    ) : RecyclerView.Adapter<BaseVH<SpecialAreaTwo>>() {

        override fun onBindViewHolder(holder: BaseVH<SpecialAreaTwo>, position: Int) {
            // position indexes mList directly and stays within getItemCount.
            holder.bindData(mList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<SpecialAreaTwo> {
            // Passes the whole list rather than one item, so each holder's own data arrives only
            // in onBindViewHolder.
            return WelfareItemHolder.from(parent, parentViewHash, mList)
        }

        override fun getItemCount(): Int {
            return mList.size
        }
    }

    companion object {
        private const val TAG = "WelfareGroupHolder"

        /**
         * 构造函数
         */
        fun from(parent: ViewGroup): WelfareGroupHolder {
            // Inflates with attachToParent false because RecyclerView attaches the holder's view
            // itself.
            val binding = UcvipPortalGridRecycleviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            val welfareGroupHolder = WelfareGroupHolder(parent.context, binding)
            return welfareGroupHolder
        }
    }
}
