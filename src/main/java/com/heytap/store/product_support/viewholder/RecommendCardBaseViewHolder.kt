/*
 * Renders a rounded recommendation card and lets it overlay a feedback mask whose buttons remove
 * the item and send a click report. Subclasses must set layoutId and call setContent so that the
 * mask can be inflated and the report has a product. Before a mask is shown, the RecyclerView-like
 * parent's tag is used to find and hide any mask another holder is showing. After setReportData,
 * the module name, section id and id are stored for the next report.
 */
package com.heytap.store.product_support.viewholder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.sdk.R

open class RecommendCardBaseViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Inflated once on the first showMaskView and then reused. It is attached to itemView only
     * while it is shown.
     */
    var maskView: View? = null
    var data:RecommendProductCardInfoBean? = null
    private var moduleName: String = ""
    private var id = ""
    var onItemRemoveCallback: ((Int) -> Unit)? = null
    var isShowNoInterestedButton: Boolean = false
    private var sectionId = ""
    /**
     * Layout resource for the mask. Subclasses override it. It must be non-zero before
     * showMaskView inflates it.
     */
    open var layoutId = 0

    init {
        // Clips the card to a rounded rectangle that covers the view's full current size. The
        // radius comes from a dimension resource.
        itemView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius = view.resources.getDimensionPixelOffset(R.dimen.pf_product_card_item_radius)
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
                view.clipToOutline = true
            }
        }
    }

    /**
     * 蒙层按钮点击回调
     */
    private val maskButtonClick = View.OnClickListener {
        // The removal callback gets the position before the mask is removed. The report then uses
        // the clicked view's text as "attach", or an empty string when that view is not a
        // TextView.
        onItemRemoveCallback?.invoke(adapterPosition)
        hideMaskView()
        // No report is sent when setContent has never been called, because data is then null.
        data?.run {
            adClickDataReport((it as? TextView)?.text?.toString()?:"",this)
        }

    }

    /**
     * 数据上报
     */
    private fun adClickDataReport(attach: String,data : RecommendProductCardInfoBean) {
        val sensorsBean =  SensorsBean()
        // The stored name is replaced. A name starting with "我的" (case-insensitive) becomes the
        // "我的" mask label, and any other name becomes the "首页" label. Later calls keep whichever
        // label was chosen, since each label already maps to itself.
        moduleName = if(moduleName.startsWith("我的",true)){
            "我的-商品兴趣蒙层"
        }else{
            "首页-商品兴趣蒙层"
        }
        sensorsBean.setValue("module",moduleName)
        sensorsBean.setValue("adId",data.skuId.toString())
        sensorsBean.setValue("item_id", data.skuId.toString())
        sensorsBean.setValue("item_type","goods")
        sensorsBean.setValue("toolid","00000")
        sensorsBean.setValue("is_recommendation",data.isRecommendation)
        sensorsBean.setValue("adPosition",adapterPosition)
        sensorsBean.setValue("weight",data.weight)
        sensorsBean.setValue("adName",data.title)
        sensorsBean.setValue("attach",attach)
        sensorsBean.setValue("section_id",sectionId)
        sensorsBean.setValue("scene_id",data.sceneId)
        sensorsBean.setValue("exp_id",data.expId)
        sensorsBean.setValue("strategy_id",data.strategyId)
        sensorsBean.setValue("retrieve_id",data.retrieveId)
        sensorsBean.setValue("log_id",data.logId)
        // The id passed to setReportData is sent as module_code.
        sensorsBean.setValue("module_code", id)

        StatisticsUtil.sensorsStatistics("storeapp_ad_clk",sensorsBean)
    }

    /**
     * 显示蒙层
     */
    open fun showMaskView(context: Context) {
        // A mask that is already inflated is reused, so its listeners are set again on each show.
        // This does no harm.
        if (maskView == null) {
            maskView = LayoutInflater.from(context).inflate(layoutId, null, false)
        }
        maskView?.run {
            // If the mask is already attached, nothing happens, and the fade and slide are not
            // replayed.
            if (parent != null){
                return
            }
            // The parent's tag records the holder whose mask was shown last. That mask is hidden
            // first, so this path leaves at most one mask visible per parent.
            if ((itemView.parent as View).tag is RecommendCardBaseViewHolder){
                ((itemView.parent as View).tag as RecommendCardBaseViewHolder).hideMaskView()
            }
            (itemView.parent as View).tag = this@RecommendCardBaseViewHolder
            (itemView as ViewGroup).run {
                // Index -1 adds the mask on top of the card's other children. It is given the
                // card's pixel size at this moment.
                addView(maskView, -1, ViewGroup.LayoutParams(width, height))
            }
            //没兴趣
            val noCare = findViewById<View>(R.id.pf_product_recommend_no_care)
            // All three feedback buttons share one listener. Only the text of the clicked view
            // tells them apart in the report.
            noCare.setOnClickListener(maskButtonClick)
            //不喜欢
            val noLike = findViewById<View>(R.id.pf_product_recommend_no_like)
            noLike.setOnClickListener(maskButtonClick)
            //买过了
            val hadBuy = findViewById<View>(R.id.pf_product_recommend_had_buy)
            hadBuy.setOnClickListener(maskButtonClick)

            // Tapping the mask outside the buttons just hides it, with no callback and no report.
            this.setOnClickListener {
                hideMaskView()
            }

            // For example, the buttons start 5dp lower and rise to their normal place while the
            // mask fades in, all over 150 ms.
            val offset = SizeUtils.dp2px(5f)
            // 一个动画：渐变 + 位移
            val animatorTranslationNoCare = ObjectAnimator.ofFloat(
                noCare,
                "translationY",
                offset.toFloat(),
                0f
            )
            val animatorTranslationNoLike = ObjectAnimator.ofFloat(
                noLike,
                "translationY",
                offset.toFloat(),
                0f
            )
            val animatorTranslationHadBuy = ObjectAnimator.ofFloat(
                hadBuy,
                "translationY",
                offset.toFloat(),
                0f
            )
            val animatorAlpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.play(animatorTranslationNoCare)
                .with(animatorTranslationNoLike)
                .with(animatorTranslationHadBuy)
                .with(animatorAlpha)
            animatorSet.duration = 150L
            animatorSet.start()
        }
    }

    /**
     * 隐藏蒙层
     */
    open fun hideMaskView(){
        // The mask is removed only when it is attached. The parent tag may still point to this
        // holder, and a later hide then does nothing.
        maskView?.run {
            if (parent != null){
                (itemView as ViewGroup).removeView(maskView)
            }
        }
    }

    open fun setContent(data: RecommendProductCardInfoBean) {
        this.data = data
    }

    /**
     * These values are kept and read only when a mask button is clicked.
     */
    fun setReportData(moduleName: String, sectionId:String, id:String) {
        this.moduleName = moduleName
        this.sectionId = sectionId
        this.id = id
    }
}
