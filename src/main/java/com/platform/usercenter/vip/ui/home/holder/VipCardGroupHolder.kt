/*
 * Shows a SpecialAreaOneDto home section as a horizontally scrolling card strip with a header and
 * a slide indicator. bindData ignores other HomeDto types, sizes the decoration and indicator to
 * the screen grid, fills the header, then hides the whole section when it has no cards. For a
 * non-empty section it installs a new VipCardGroupAdapter and queues an exposure report on a
 * worker thread. mAdapter is the only state kept between binds.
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
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaOneDto
import com.platform.usercenter.vip.databinding.UcvipPortalVipCardGroupBinding
import com.platform.usercenter.vip.ui.home.adapter.VipCardGroupAdapter
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyListenerMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

/**
 * 会员特权
 */
class VipCardGroupHolder(
    private val context: Context,
    private val binding: UcvipPortalVipCardGroupBinding
) :
    BaseVH<VipHomeDto.HomeDto>(context, binding.root) {
    /**
     * Stays null until the first non-empty bind, and its null check decides whether a layout
     * manager is still needed.
     */
    private var mAdapter: VipCardGroupAdapter? = null

    /**
     * 初始化View
     */
    override fun initView() {}

    /**
     * 按屏幕栅格设置装饰和指示器
     */
    private fun adapterScreen(dto: SpecialAreaOneDto) {
        // Missing contents count as 0, so every branch below then hides the indicator.
        val size: Int = dto.contents?.size ?: 0
        // Branches are tried in this order and the first match wins; in each one the indicator
        // shows only when the card count exceeds the count given to the decoration helper.
        if (ScreenAdapterUtil.isGridLeast12(context)) {
            // Caps the count at 8: 5 cards pass 5 and hide the indicator, while 11 cards pass 8
            // and show it.
            val decorationSize = if (size <= 8) size else 8
            DyUtilMethod.addDynamicItemDecoration(
                binding.vipCardGroupRecycleview,
                48,
                decorationSize,
                true
            )

            binding.vipCardGroupSlideIndicator.visibility = if (size <= 8) View.GONE else View.VISIBLE
        } else if (ScreenAdapterUtil.isGridLeast8(context)) {
            DyUtilMethod.addDynamicItemDecoration(binding.vipCardGroupRecycleview, 48, 6, true)

            binding.vipCardGroupSlideIndicator.visibility = if (size <= 6) View.GONE else View.VISIBLE
        } else if (ScreenAdapterUtil.isGridLeast4(context)) {
            // This grid uses the centering helper with a count of 3 and passes no spacing value.
            DyUtilMethod.addDynamicItemDecorationAndCenter(binding.vipCardGroupRecycleview, 3)

            binding.vipCardGroupSlideIndicator.visibility = if (size <= 3) View.GONE else View.VISIBLE
        } else {
            DyUtilMethod.addDynamicItemDecoration(binding.vipCardGroupRecycleview, 32, 4, true)

            binding.vipCardGroupSlideIndicator.visibility = if (size <= 4) View.GONE else View.VISIBLE
        }
        // The scroll listener is bound only when the indicator is visible, and it forwards each
        // scroll scale to setSlide.
        if (binding.vipCardGroupSlideIndicator.visibility == View.VISIBLE) {
            DyListenerMethod.bindIndicatorScrollListener(binding.vipCardGroupRecycleview) { positionScale ->
                binding.vipCardGroupSlideIndicator.setSlide(positionScale)
            }
        }
    }

    /**
     * Runs on a worker thread from bindData and builds its strings without touching any view. A
     * null dto gives empty strings, and each kept title or trackId ends with a comma, so titles
     * "A", "", "B" give "A,B,".
     */
    private fun showStatistic(dto: SpecialAreaOneDto?) {
        // 最外层的title
        val recommendTitle = dto?.title ?: ""

        var titles = ""
        var trackIds = ""

        dto?.contents?.let {
            for (one in it) {
                // 拼装大卡片title
                val title = one.title
                // TextUtils.isEmpty is true for null, so null and empty titles are skipped.
                if (!TextUtils.isEmpty(title)) {
                    titles = if (TextUtils.isEmpty(titles)) {
                        "${titles}${title},"
                    } else {
                        "${titles}${title},"
                    }
                }
                // 拼接大卡片trackId
                val trackId: String? = TrackIdUtil.getTrackId(one.linkInfo)
                if (!TextUtils.isEmpty(trackId)) {
                    trackIds = if (TextUtils.isEmpty(trackIds)) {
                        "${trackIds}${trackId},"
                    } else {
                        "${trackIds}${trackId},"
                    }
                }
            }
        }
        // Reports under the fixed keys "index" and "official_recommendation", with the outer title
        // in the extra map and the joined trackIds last.
        DyBuryingPointMethod.showStatisticMap(
            "index",
            "official_recommendation",
            titles,
            null,
            "native_page",
            hashMapOf("recommend_title" to recommendTitle),
            trackIds
        )
    }

    /**
     * 界面更新
     */
    override fun bindData(vo: HomeDto) {
        // Other HomeDto subtypes leave the view exactly as an earlier bind left it.
        if (vo !is SpecialAreaOneDto) {
            return
        }
        // adapterScreen runs before the empty check, so the decoration and indicator are set even
        // for a section that is then hidden.
        adapterScreen(vo)

        binding.title.setTitle(vo.title, vo.btnText)
        binding.title.setLinkInfo(vo.linkInfo, false, vo.title)

        // A null name keeps whatever text an earlier bind of this recycled holder set.
        vo.name?.let {
            binding.specialAreaOneName.text = it
        }
        // An empty section hides the root after its header is already filled, and it skips both
        // the adapter and the report.
        if (vo.contents == null || vo.contents.size == 0) {
            McLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }
        // Restores visibility that an earlier empty bind of this holder may have turned off.
        binding.root.visibility = View.VISIBLE
        // The adapter and horizontal layout manager are created on the first bind, with that
        // bind's data. Later binds reuse the layout manager and get a new adapter with their data.
        if (mAdapter == null) {
            mAdapter = VipCardGroupAdapter(context, vo)
            binding.vipCardGroupRecycleview.adapter = mAdapter
            binding.vipCardGroupRecycleview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        } else {
            mAdapter = VipCardGroupAdapter(context, vo)
            binding.vipCardGroupRecycleview.adapter = mAdapter
        }

        // vo is captured by the lambda, so the report uses this bind's data even if the holder is
        // rebound before it runs.
        BackgroundExecutor.runOnWorkThread {
            showStatistic(vo)
        }
    }

    companion object {
        private const val TAG = "VipCardGroupHolder"

        private const val SPACE_24 = 24

        private const val SPACE_16 = 16

        /**
         * 构造函数
         */
        fun from(parent: ViewGroup): VipCardGroupHolder {
            // Inflates with attachToParent false because RecyclerView attaches the holder's view
            // itself.
            val binding =
                UcvipPortalVipCardGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val vipCardGroupHolder = VipCardGroupHolder(parent.context, binding)
            return vipCardGroupHolder
        }
    }
}
