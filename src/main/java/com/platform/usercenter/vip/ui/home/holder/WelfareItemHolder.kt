/*
 * Shows one welfare card: a group title and one or two slots that rotate through the group's
 * content items with a fade-and-scale swap. Each slot has an "In" and an "Out" layout. The slot's
 * current-layout field says which of the two holds the visible item. bindData resets all view and
 * index state, then fillData fills the slots and registers timers that call changeItemWithAnimOut.
 * That call animates the current layout out, flips the pointer to the other layout, fills it with
 * the next item and animates it in. Both slots draw from a single shared counter, so together they
 * step through consecutive items.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import com.heytap.member.R
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo.SpecialAreaTwoContent
import com.platform.usercenter.vip.databinding.UcvipPortalWelfareCardBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

/**
 * 福利点
 */
class WelfareItemHolder(
    private val context: Context,
    private val mWelfareGroupList: List<SpecialAreaTwo>,
    private val parentViewHash: String,
    private val binding: UcvipPortalWelfareCardBinding,
) : BaseVH<SpecialAreaTwo>(context, binding.root) {

    companion object {
        private const val TAG = "WelfareItemHolder"
        /**
         * In milliseconds; passed to DyUtilMethod.startTimer as both of its trailing time
         * arguments.
         */
        private const val INTERVAL_TIME = 2000L

        /**
         * Inflates the card binding without attaching it to parent. The parent's context is used
         * for the holder.
         */
        fun from(parent: ViewGroup, parentViewHash: String, welfareGroupList: List<SpecialAreaTwo>): WelfareItemHolder {
            val binding = UcvipPortalWelfareCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WelfareItemHolder(parent.context, welfareGroupList, parentViewHash, binding)
        }
    }

    /**
     * Content items of the bound group, set by bindData. isNeedAnimation reads it on every timer
     * tick.
     */
    private var mList: List<SpecialAreaTwoContent>? = null
    private var mAnimatorOut: Animator? = null
    private var mAnimatorIn: Animator? = null

    /**
     * Set to "1" or "2" by changeItemWithAnimOut to select which slot is switching. The initial ""
     * matches neither branch, so changeData and changeItemWithAnimIn do nothing before the first
     * timer call.
     */
    private var mCurChangeItem: String? = ""
    /**
     * Whichever of item1LayoutIn and item1LayoutOut currently holds slot 1's visible item.
     * fillItemData1 compares it with item1LayoutIn to decide which set of views to write.
     */
    private var mCurItem1Layout: LinearLayout? = null
    private var mCurItem2Layout: LinearLayout? = null
    /**
     * Shared by both slots and advanced once per fill, so the slots never show the same item at
     * the same moment.
     */
    private var mCurIncrementIndex = 0
    /**
     * Read lazily by the click listeners, so a click opens the item the slot holds now.
     */
    private var mFirstIndex = 0
    private var mSecondIndex = 0
    /**
     * Group title, sent as recommend_title in click statistics. The local title inside the fill
     * methods shadows it.
     */
    private var title: String = ""

    /**
     * 数据切换
     */
    private fun changeData() {
        // When the current layout is neither In nor Out (null), the toggle falls to item1LayoutIn.
        if (mCurChangeItem == "1") {
            // 更新当前显示元件
            mCurItem1Layout = when (mCurItem1Layout) {
                binding.item1LayoutIn -> binding.item1LayoutOut
                else -> binding.item1LayoutIn
            }

            // 切换第一组元件
            mList?.let {
                fillItemData1(it)
            }
        } else if (mCurChangeItem == "2") {
            // 更新当前显示元件
            mCurItem2Layout = when (mCurItem2Layout) {
                binding.item2LayoutIn -> binding.item2LayoutOut
                else -> binding.item2LayoutIn
            }

            // 切换第二组元件
            mList?.let {
                fillItemData2(it)
            }
        }
    }

    /**
     * 切换动作及数据
     */
    private fun changeItemWithAnimIn() {
        // 更新数据
        changeData()

        // 切换动画
        if (mCurChangeItem == "1") {
            // 切换第一个元件动画
            mCurItem1Layout?.let {
                startItemAnimIn(context, it)
            }
        } else if (mCurChangeItem == "2") {
            // 切换第二个元件动画
            mCurItem2Layout?.let {
                startItemAnimIn(context, it)
            }
        }
    }

    /**
     * The out animation must target the old layout before changeItemWithAnimIn runs. changeData
     * then flips the pointer, so the new item is written into the hidden layout and animated in
     * while the old one animates out.
     */
    private fun changeItemWithAnimOut(item: String?) {
        // 切换动画
        mCurChangeItem = item
        if (mCurChangeItem == "1") {
            // 切换第一个元件动画
            mCurItem1Layout?.let {
                startItemAnimOut(context, it)
            }
        } else if (mCurChangeItem == "2") {
            // 切换第二个元件动画
            mCurItem2Layout?.let {
                startItemAnimOut(context, it)
            }
        }

        // 切换数据
        changeItemWithAnimIn()
    }

    /**
     * Reports the clicked item's title and a track id derived from its linkInfo, plus the group
     * title. position must be a valid index into list.
     */
    private fun clickStatistic(position: Int, list: List<SpecialAreaTwoContent>) {
        DyBuryingPointMethod.clickStatisticMap(
            "index",
            "official_recommendation_right",
            list[position].title ?: "",
            null,
            "native_page",
            hashMapOf("recommend_title" to title),
            TrackIdUtil.getTrackId(list[position].linkInfo)
        )
    }

    /**
     * 内容填充
     */
    private fun fillData(content: SpecialAreaTwo) {
        // 初始化子组件
        mCurItem1Layout = binding.item1LayoutIn
        fillItemData1(content.contents)

        // Decides both whether slot 2 is shown and how timer ids are assigned. isNeedAnimation
        // queries it again.
        val gridLeast8 = ScreenAdapterUtil.isGridLeast8(context)
        if (gridLeast8) {
            // 展示第二个
            binding.item2Layout.visibility = View.VISIBLE
            mCurItem2Layout = binding.item2LayoutIn
            fillItemData2(content.contents)
        } else {
            // 不展示第二个
            binding.item2Layout.visibility = View.GONE
        }

        // 滚动处理
        if (isNeedAnimation()) {
            // indexOf is 0-based, hence the +1. A group not found in the list (-1) maps to index
            // 0, and so to callback index 1.
            val timerCallBackIndex = getTimerCallBackIndex(mWelfareGroupList.indexOf(content) + 1, gridLeast8)
            DyUtilMethod.startTimer(context, parentViewHash, timerCallBackIndex, INTERVAL_TIME, INTERVAL_TIME) {
                // The condition is re-checked on every tick, so an off-screen card or a rebind
                // with too few items skips the swap. mCurItem1Layout was set just above, which is
                // why !! is used here.
                if (mCurItem1Layout!!.isShown && isNeedAnimation()) {
                    changeItemWithAnimOut("1")
                }
            }
            if (gridLeast8) {
                // Slot 2 takes the next callback id. With a wide grid that gives 1 and 2 for the
                // first group and 3 and 4 for the second.
                DyUtilMethod.startTimer(context, parentViewHash, timerCallBackIndex + 1, INTERVAL_TIME, INTERVAL_TIME) {
                    if (mCurItem2Layout!!.isShown && isNeedAnimation()) {
                        changeItemWithAnimOut("2")
                    }
                }
            }
        }
    }

    /**
     * 填充第一个子组件，如果当前是最后一个，切换是循环
     */
    private fun fillItemData1(contents: List<SpecialAreaTwoContent>) {
        // The index is taken before the size check. For an empty list incrementIndex returns 0,
        // which fails the check below, so no views change.
        mFirstIndex = incrementIndex(contents.size)
        // After changeData has flipped the pointer, this picks the layout that is about to animate
        // in.
        val isIn = mCurItem1Layout == binding.item1LayoutIn

        if (mFirstIndex >= contents.size) {
            return
        }

        // title
        val title = contents[mFirstIndex].title
        if (title.isNullOrEmpty()) {
            if (isIn) {
                binding.title1In.visibility = View.GONE
            } else {
                binding.title1Out.visibility = View.GONE
            }
        } else {
            if (isIn) {
                binding.title1In.text = title
                binding.title1In.visibility = View.VISIBLE
            } else {
                binding.title1Out.text = title
                binding.title1Out.visibility = View.VISIBLE
            }
        }

        // rewards / price
        var rewardsAndPrice = ""
        val rewards = contents[mFirstIndex].rewardsPoints
        val price = contents[mFirstIndex].price
        // For example, rewards "100" and price "9.9" give "100 + 9.9". Either one alone is shown
        // as is, and neither hides the view.
        rewardsAndPrice = if (!rewards.isNullOrEmpty() && !price.isNullOrEmpty()) {
            "$rewards + $price"
        } else if (!rewards.isNullOrEmpty()) {
            rewards
        } else if (!price.isNullOrEmpty()) {
            price
        } else {
            ""
        }

        if (rewardsAndPrice.isNullOrEmpty()) {
            if (isIn) {
                binding.rewardsAndPrice1In.visibility = View.GONE
            } else {
                binding.rewardsAndPrice1Out.visibility = View.GONE
            }
        } else {
            if (isIn) {
                binding.rewardsAndPrice1In.text = rewardsAndPrice
                binding.rewardsAndPrice1In.visibility = View.VISIBLE
            } else {
                binding.rewardsAndPrice1Out.text = rewardsAndPrice
                binding.rewardsAndPrice1Out.visibility = View.VISIBLE
            }
        }

        // imageUrl
        val imageUrl = contents[mFirstIndex].imageUrl
        // With no URL, the image view keeps whatever the layout showed before.
        if (!imageUrl.isNullOrEmpty()) {
            if (isIn) {
                ImageLoaderUtil.loadImageView(binding.image1In, imageUrl, 0)
            } else {
                ImageLoaderUtil.loadImageView(binding.image1Out, imageUrl, 0)
            }
        }

        // 点击
        binding.item1LayoutIn.setOnClickListener {
            // The lambda reads mFirstIndex when tapped, not when set. Both layouts of the slot
            // therefore open the same current item.
            DeepLinkUtil.deepLink(context, contents[mFirstIndex].linkInfo)
            clickStatistic(mFirstIndex, contents)
        }
        binding.item1LayoutOut.setOnClickListener {
            DeepLinkUtil.deepLink(context, contents[mFirstIndex].linkInfo)
            clickStatistic(mFirstIndex, contents)
        }
    }

    /**
     * 填充第二个子组件，如果当前是最后一个，切换是循环
     */
    private fun fillItemData2(contents: List<SpecialAreaTwoContent>) {
        // Mirrors fillItemData1 for the second slot's views. Because the counter is shared, slot 2
        // starts one item after slot 1.
        mSecondIndex = incrementIndex(contents.size)
        val isIn = mCurItem2Layout == binding.item2LayoutIn

        if (mSecondIndex >= contents.size) {
            return
        }

        // title
        val title = contents[mSecondIndex].title
        if (title.isNullOrEmpty()) {
            if (isIn) {
                binding.title2In.visibility = View.GONE
            } else {
                binding.title2Out.visibility = View.GONE
            }
        } else {
            if (isIn) {
                binding.title2In.text = title
                binding.title2In.visibility = View.VISIBLE
            } else {
                binding.title2Out.text = title
                binding.title2Out.visibility = View.VISIBLE
            }
        }

        // rewards / price
        var rewardsAndPrice = ""
        val rewards = contents[mSecondIndex].rewardsPoints
        val price = contents[mSecondIndex].price
        rewardsAndPrice = if (!rewards.isNullOrEmpty() && !price.isNullOrEmpty()) {
            "$rewards + $price"
        } else if (!rewards.isNullOrEmpty()) {
            rewards
        } else if (!price.isNullOrEmpty()) {
            price
        } else {
            ""
        }
        if (rewardsAndPrice.isNullOrEmpty()) {
            if (isIn) {
                binding.rewardsAndPrice2In.visibility = View.GONE
            } else {
                binding.rewardsAndPrice2Out.visibility = View.GONE
            }
        } else {
            if (isIn) {
                binding.rewardsAndPrice2In.text = rewardsAndPrice
                binding.rewardsAndPrice2In.visibility = View.VISIBLE
            } else {
                binding.rewardsAndPrice2Out.text = rewardsAndPrice
                binding.rewardsAndPrice2Out.visibility = View.VISIBLE
            }
        }

        // imageUrl
        val imageUrl = contents[mSecondIndex].imageUrl
        if (!imageUrl.isNullOrEmpty()) {
            if (isIn) {
                ImageLoaderUtil.loadImageView(binding.image2In, imageUrl, 0)
            } else {
                ImageLoaderUtil.loadImageView(binding.image2Out, imageUrl, 0)
            }
        }

        // 点击
        binding.item2LayoutIn.setOnClickListener {
            DeepLinkUtil.deepLink(context, contents[mSecondIndex].linkInfo)
            clickStatistic(mSecondIndex, contents)
        }
        binding.item2LayoutOut.setOnClickListener {
            DeepLinkUtil.deepLink(context, contents[mSecondIndex].linkInfo)
            clickStatistic(mSecondIndex, contents)
        }
    }

    /**
     * Returns mAnimatorIn when it is non-null. Otherwise it loads the in-animator resource with a
     * cubic easing curve through control points (0.3, 0) and (0.1, 1).
     */
    private fun generateAnimIn(context: Context): Animator {
        return mAnimatorIn ?: run {
            AnimatorInflater.loadAnimator(context, R.animator.ucvip_portal_dy_ui_item_anim_in).apply {
                interpolator = PathInterpolator(0.3f, 0f, 0.1f, 1f)
            }
        }
    }

    private fun generateAnimOut(context: Context): Animator {
        return mAnimatorOut ?: run {
            AnimatorInflater.loadAnimator(context, R.animator.ucvip_portal_dy_ui_item_anim_out).apply {
                interpolator = PathInterpolator(0.3f, 0f, 0.1f, 1f)
            }
        }
    }

    /**
     * Yields indexes 0 to bound-1 cyclically. For bound 3, starting from counter 0, calls return
     * 0, 1, 2, then the counter reaches 4, resets to 1, and 0 is returned again.
     */
    private fun incrementIndex(bound: Int): Int {
        mCurIncrementIndex++
        if (mCurIncrementIndex >= bound + 1) {
            mCurIncrementIndex = 1
        }
        return if (mCurIncrementIndex - 1 < 0) 0 else mCurIncrementIndex - 1
    }

    /**
     * In layouts start fully visible at full scale, and Out layouts start transparent at 0.8
     * scale, matching the state after an in/out swap.
     */
    private fun initViewStatus() {
        // 初始化元件状态
        binding.item1LayoutIn.alpha = 1f
        binding.item1LayoutIn.scaleX = 1f
        binding.item1LayoutIn.scaleY = 1f
        binding.item2LayoutIn.alpha = 1f
        binding.item2LayoutIn.scaleX = 1f
        binding.item2LayoutIn.scaleY = 1f

        binding.item1LayoutOut.alpha = 0f
        binding.item1LayoutOut.scaleX = 0.8f
        binding.item1LayoutOut.scaleY = 0.8f
        binding.item2LayoutOut.alpha = 0f
        binding.item2LayoutOut.scaleX = 0.8f
        binding.item2LayoutOut.scaleY = 0.8f

        // Resetting the counter lets each bind start from the first item: slot 1 gets 0 and slot 2
        // gets 1.
        mFirstIndex = 0
        mSecondIndex = 0
        mCurIncrementIndex = 0
    }

    /**
     * Rotation needs more items than visible slots. That is 3 or more items, or 2 items when only
     * slot 1 is shown on a narrower grid. Null or empty contents never animate.
     */
    private fun isNeedAnimation(): Boolean {
        return (mList?.size ?: 0).let {
            it >= 3 || (it >= 2 && !ScreenAdapterUtil.isGridLeast8(context))
        }
    }

    private fun startItemAnimIn(context: Context, view: Any) {
        if (view !is View) {
            return
        }
        generateAnimIn(context)?.apply {
            // Stops any run of this animator before it is retargeted to the view.
            cancel()
            setTarget(view)
            start()
        }
    }

    private fun startItemAnimOut(context: Context, view: Any) {
        if (view !is View) {
            return
        }
        generateAnimOut(context)?.apply {
            cancel()
            setTarget(view)
            start()
        }
    }

    /**
     * Press animations are attached to all four layouts, since either layout of a slot may be the
     * visible one.
     */
    override fun bindData(vo: SpecialAreaTwo) {
        PressAnimHelper.setAnimation(binding.item1LayoutIn)
        PressAnimHelper.setAnimation(binding.item1LayoutOut)
        PressAnimHelper.setAnimation(binding.item2LayoutIn)
        PressAnimHelper.setAnimation(binding.item2LayoutOut)

        binding.title.text = vo.title
        title = vo.title
        mList = vo.contents
        // Must run before fillData so the counter and indexes start at zero and the In layouts are
        // the visible ones.
        initViewStatus()
        fillData(vo)
    }

    override fun initView() {
    }

    /**
     * @param index 位置索引，从 1 开始
     * @param result 是否为 8 栅格及以上
     * @return 定时器回调索引
     */
    private fun getTimerCallBackIndex(index: Int, result: Boolean): Int {
        // Example: the second group on a wide grid gets 3, leaving 4 for its slot 2 timer. On a
        // narrow grid it gets 2. Every other index gets 1.
        return if (index == 2) {
            if (result) 3 else 2
        } else {
            1
        }
    }

}
