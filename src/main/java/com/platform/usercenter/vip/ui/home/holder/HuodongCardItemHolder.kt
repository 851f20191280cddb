/*
 * Binds one activity card: it loads the poster, wires the click to a deep link plus a click
 * report, shows or hides a countdown from the item's begin, end and server times, and sends an
 * exposure report. bindData stores the item in itemData and runs handleCountDown before
 * statistic(false). That order matters because setCountDownTextView writes huodongStatusString,
 * and statistic reads it as the activity status. The countdown block sits in a ViewStub that is
 * inflated on first need and marked through its tag.
 */
package com.platform.usercenter.vip.ui.home.holder

import a1.a_2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.heytap.member.R
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.HuodongCenterCardDto
import com.platform.usercenter.vip.databinding.UcvipPortalCardHuodongCenterItemBinding
import com.platform.usercenter.vip.ui.widget.CountDownView
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyDeepLinkMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyImageLoaderMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod
import java.util.HashMap

class HuodongCardItemHolder @JvmOverloads constructor(
    private val context: Context,
    private val binding: UcvipPortalCardHuodongCenterItemBinding,
) : BaseVH<HuodongCenterCardDto.ItemData>(context, binding.root) {

    /**
     * Set by bindData and read by statistic; statistic returns without reporting while it is null.
     */
    var itemData: HuodongCenterCardDto.ItemData? = null
    /**
     * Starts as "over" and is changed only by setCountDownTextView, to "over", "be_open" or
     * "opening". On a bind that leaves it untouched, it keeps the previous value.
     */
    var huodongStatusString: String = "over"

    private fun handleCountDown(data: HuodongCenterCardDto.ItemData) {
        //判断时间是否有效
        if (!isTimeValid(data)) {
            // A tag of 1 means the stub has already been inflated. Only then is there a countdown
            // to hide and stop; otherwise nothing was ever shown.
            if (binding.vsHuodong.tag == 1) {
                binding.vsHuodong.visibility = View.GONE
                binding.root.findViewById<CountDownView>(R.id.count_down_view)?.let { DyUtilMethod.stopCountdown(it) }
            }
            return
        }
        // A ViewStub can be inflated only once, so the tag guards against a second inflate when
        // the holder is rebound.
        if (binding.vsHuodong.tag != 1) {
            binding.vsHuodong.inflate()
            binding.vsHuodong.tag = 1
        }
        binding.vsHuodong.visibility = View.VISIBLE
        binding.root.findViewById<TextView>(R.id.tv_title)?.text = data.title
        //处理计时器相关的逻辑
        binding.root.findViewById<CountDownView>(R.id.count_down_view)?.let {
            // The countdown is restyled and stopped on every bind, because a reused holder may
            // still be ticking for the previous item before the new one is started.
            DyUtilMethod.setCountDownTextView(context, it, "transparent", "coui_color_secondary_neutral", 0)
            DyUtilMethod.setCountDownColonTextView(context, it, "transparent", "coui_color_secondary_neutral", 0)
            DyUtilMethod.stopCountdown(it)
            setCountDownTextView(it, data)
        }

    }

    /**
     * Only checks that the three time strings are non-empty, not that they parse. Cached groups
     * blank the begin and end times so that this returns false.
     */
    fun isTimeValid(data: HuodongCenterCardDto.ItemData): Boolean {
        if (StringUtil.isEmpty(data.beginTime) || StringUtil.isEmpty(data.endTime) || StringUtil.isEmpty(data.serverTime)) {
            return false
        }
        return true
    }

    fun setCountDownTextView(countDownView: CountDownView, data: HuodongCenterCardDto.ItemData) {
        //活动开始时间
        val beginTime = data.beginTime
        //活动结束时间
        val endTime = data.endTime
        //服务器时间
        val serverTime = data.serverTime

        // All three strings are parsed with the same pattern into comparable longs, and the
        // countdown length is the difference between two of them.
        val endTimeLong = DyUtilMethod.dateFormat(endTime, "yyyy-MM-dd HH:mm:ss")
        val startTimeLong = DyUtilMethod.dateFormat(beginTime, "yyyy-MM-dd HH:mm:ss")
        val serverTimeLong = DyUtilMethod.dateFormat(serverTime, "yyyy-MM-dd HH:mm:ss")
        var millsInFuture = 0L
        val timerLinearLayout = binding.root.findViewById<ViewGroup>(R.id.ll_timer)
        //活动已结束时隐藏计时器
        if (endTimeLong < serverTimeLong) {
            timerLinearLayout.visibility = View.GONE
            huodongStatusString = "over"
            return
        }
        //活动未开始或进行中时显示计时器
        var isNeedShow = false
        // Example: begin 12:00:00 and server 11:00:00 gives "be_open", and the countdown runs to
        // the start, one hour in the parsed units.
        if (startTimeLong > serverTimeLong) {
            isNeedShow = true
            huodongStatusString = "be_open"
            millsInFuture = startTimeLong - serverTimeLong
        }
        // startTimeLong + 1 <= serverTimeLong means the server time is strictly after the start.
        // When the server time equals either the begin or the end time, neither branch matches, so
        // the timer is hidden and the status is left unchanged.
        if (startTimeLong + 1 <= serverTimeLong && serverTimeLong < endTimeLong) {
            isNeedShow = true
            huodongStatusString = "opening"
            millsInFuture = endTimeLong - serverTimeLong
        }
        if (isNeedShow) {
            timerLinearLayout.visibility = View.VISIBLE
            countDownView.startCountDown(millsInFuture)
        } else {
            timerLinearLayout.visibility = View.GONE
        }

    }

    /**
     * Builds the report map: banner_id from the image URL, and banner_linkinfo only when the
     * resolved link has a URL. The trackId is taken only in that same case, and the status and
     * adapter position are then added.
     */
    fun statistic(isClick: Boolean) {
        if (itemData == null) {
            return
        }
        var trackIdLinkInfo = ""
        val infoStatistic = HashMap<String, String>()
        itemData?.let {
            infoStatistic["banner_id"] = it.imageUrl
        }
        val linkInfoFromAccount = LinkInfoHelp.getLinkInfoFromAccount(context, itemData!!.getLinkDataAccount())
        linkInfoFromAccount?.let {
            if (it.linkUrl != null) {
                infoStatistic["banner_linkinfo"] = it.linkUrl!!
                if (it.trackId != null) {
                    trackIdLinkInfo = it.trackId!!
                }
            }
        }
        infoStatistic["activity_status"] = huodongStatusString
        // absoluteAdapterPosition comes from the RecyclerView ViewHolder and is -1 (NO_POSITION)
        // when the holder has no adapter position.
        infoStatistic["pos"] = absoluteAdapterPosition.toString()
        // Clicks and exposures go to different report methods, with the page names "banner" and
        // "banner_page".
        if (isClick) {
            DyBuryingPointMethod.clickStatisticMap("index", "banner", "",
                null, "native_page", infoStatistic, trackIdLinkInfo)
        } else {
            DyBuryingPointMethod.showStatisticMap("index", "banner_page", "",
                null, "native_page", infoStatistic, trackIdLinkInfo)
        }
    }

    override fun initView() {
    }

    fun adapterScreen() {
    }

    override fun bindData(dto: HuodongCenterCardDto.ItemData) {
        //处理静置状态和曝光 报表
        itemData = dto

        //set 海报url
        DyImageLoaderMethod.loadImageView(
            binding.ivHuodong,
            dto.imageUrl,
            a_2.c(mContext, R.attr.couiRoundCornerM)
        )
        PressAnimHelper.setAnimation(binding.root)
        // The link is resolved from the dto captured at this bind. The click report then reads
        // itemData and whatever status the latest countdown pass left.
        binding.root.setOnClickListener {
            val linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, dto.getLinkDataAccount())
            DyDeepLinkMethod.deepLinkByLinkInfo(context, linkInfo)
            statistic(true)
        }
        //处理倒计时
        handleCountDown(dto)
        statistic(false)
    }

    /**
     * 创建HuodongCardItemHolder
     */
    companion object {
        /**
         * The layout is inflated with the parent but not attached, because the RecyclerView adds
         * the item view itself.
         */
        fun from(parent: ViewGroup): HuodongCardItemHolder {
            val inflate = UcvipPortalCardHuodongCenterItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return HuodongCardItemHolder(parent.context, inflate)
        }
    }
}
