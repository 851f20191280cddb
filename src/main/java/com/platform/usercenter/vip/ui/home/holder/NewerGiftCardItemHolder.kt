/*
 * Binds one newer-gift item to a card view and handles its click and countdown. bindData sizes the
 * card when it is not in a pager, then fills title, subtitle, image and an optional button. It
 * sets a click action that opens the item's link and reports a click statistic. Last, it shows a
 * countdown when the item's extConfig JSON carries a leftTime. itemData, set on each bind, is what
 * statistic reports on. The vsTimer tag marks whether the timer stub has been inflated, so
 * hideCountDown resets an old timer before every rebind of a recycled card.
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
import com.platform.usercenter.mctools.json.JsonUtil
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto
import com.platform.usercenter.vip.databinding.UcvipPortalCardNewerGiftBinding
import com.platform.usercenter.vip.ui.widget.CountDownView
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyDeepLinkMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyImageLoaderMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

/**
 * 新增礼包card
 *  @param isViewPager ViewPager和Linear是共用这一个类
 * */
class NewerGiftCardItemHolder constructor(private val context: Context,private val binding: UcvipPortalCardNewerGiftBinding
,private val isViewPager:Boolean)
    : BaseVH<NewerGiftCardDto.ItemData>(context, binding.root) {
    /**
     * Set in bindData; statistic sends nothing while this is still null.
     */
    var itemData: NewerGiftCardDto.ItemData? = null

    companion object {
        /** 创建viewHolder */
        fun from(parent: ViewGroup,isViewPager:Boolean): NewerGiftCardItemHolder {
            return NewerGiftCardItemHolder(
                parent.context,
                UcvipPortalCardNewerGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ,isViewPager)
        }
    }

    override fun initView() {
    }
    /**
     * Only linear cards are sized here, with height as width / 1.77: a width of 1770 gives a
     * height of 1000. Pager cards keep their layout size.
     */
    fun adapterScreen(){
        if(!isViewPager){
            var width = DyUtilMethod.getNormalContentWidth()
            binding.root.layoutParams.width = width
            binding.root.layoutParams.height = (width/1.77).toInt()
            // Assigning the params back makes the view pick up the changed size.
            binding.root.layoutParams = binding.root.layoutParams
        }
    }
    override fun bindData(dto: NewerGiftCardDto.ItemData) {
        adapterScreen()
        itemData = dto
        binding.ucvipPortalTvGameTitle.text = dto.title
        binding.ucvipPortalTvGameSubtitle.text = dto.subTitle
        DyImageLoaderMethod.loadImageView(
            binding.ucvipPortalIvGame,
            dto.imageUrl,
            a_2.c(mContext, R.attr.couiRoundCornerM)
        )


        // Both branches set visibility because a recycled card may still show the button from an
        // earlier item.
        if(StringUtil.isEmpty(dto.btnText)){
            binding.ucvipPortalBtnGameReceive.visibility=View.GONE
        }else{
            binding.ucvipPortalBtnGameReceive.visibility=View.VISIBLE
            binding.ucvipPortalBtnGameReceive.text = dto.btnText
        }
        PressAnimHelper.setAnimation(binding.root)
        // The listener is set again on each bind, so it always uses the dto bound last.
        binding.root.setOnClickListener {
            val linkInfo = LinkInfoHelp.getLinkInfoFromAccount(
                context,
                dto.getLinkDataAccount()
            )
            DyDeepLinkMethod.deepLinkByLinkInfo(context, linkInfo)
            val trackId = linkInfo.trackId
            // A missing track id is reported as an empty string, not skipped.
            if (trackId == null){
                statistic("")
            }else{
                statistic(trackId)
            }
        }
        //处理倒计时
        handleCountDown(dto)
    }

    fun statistic(trackId:String){
        val data = itemData ?: return
        DyBuryingPointMethod.clickStatisticMap("index", "new_machine_get",  data.title, null,  "native_page", null, trackId)

    }
    private fun hideCountDown() {
        // Tag 1 is set only after the stub is inflated, so before that there are no timer views to
        // reset.
        if (binding.vsTimer.tag != 1) return
        binding.root.findViewById<TextView?>(R.id.tv_title)?.text = ""
        binding.root.findViewById<CountDownView?>(R.id.count_down_view)?.let {
            DyUtilMethod.stopCountdown(it)
            it.visibility = View.GONE
        }
    }

    /**
     * Any earlier countdown is always hidden first. Then it returns early when extConfig is empty,
     * does not parse, or has no leftTime. NewerGiftGroupHolder blanks extConfig for cached data,
     * so cached items never show a countdown.
     */
    private fun handleCountDown(data: NewerGiftCardDto.ItemData) {
        hideCountDown()
        if(StringUtil.isEmpty(data.extConfig)){
            return
        }
        val extConfig: NewerGiftCardDto.ItemExtConfig ? = JsonUtil.stringToClass(data.extConfig,NewerGiftCardDto.ItemExtConfig::class.java)
        if (extConfig == null || StringUtil.isEmpty(extConfig.leftTime)) {
            return
        }
        val leftTime: String?= extConfig.leftTime
        // leftTime is a decimal string taken as milliseconds, for example "90000" gives 90000 ms.
        val lefetmillies: Long = java.lang.Long.parseLong(leftTime)
        // A ViewStub can be inflated only once, so the tag guards against a second inflate when
        // the card is rebound.
        if (binding.vsTimer.tag != 1) {
            binding.vsTimer.inflate()
            binding.vsTimer.tag = 1
        }
        val tvTitle = binding.root.findViewById<TextView?>(R.id.tv_title)
        tvTitle?.setText(data.title)
        val countDownView = binding.root.findViewById<CountDownView?>(R.id.count_down_view)
        countDownView?.let {
            DyUtilMethod.setCountDownTextView(
                context,
                it,
                "transparent",
                "coui_color_secondary_neutral",
                0
            )
            DyUtilMethod.setCountDownColonTextView(
                context,
                it,
                "transparent",
                "coui_color_secondary_neutral",
                0
            )
            // Stops any running countdown on this view before a new one starts.
            DyUtilMethod.stopCountdown(it)
            setCountDownTextView(it, lefetmillies)
        }
    }

    fun setCountDownTextView(countDownView: CountDownView, remainMilliSec: Long) {
        // Only an exact zero hides the view. Any other value starts the countdown.
        if (remainMilliSec != 0L) {
            countDownView.startCountDown(remainMilliSec)
            countDownView.setVisibility(View.VISIBLE)
        } else {
            countDownView.setVisibility(View.GONE)
        }
    }


}
