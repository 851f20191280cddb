/*
 * Shows each item of dataList as a MultiBlockCardView card and handles taps on them. Assigning
 * dataList redraws every row. requestElapsedRealtime is handed to each holder when it is created
 * and again on every bind, so a flash-sale countdown uses the value current at bind time. A single
 * click listener serves all holders: it finds the item from the position tag set during binding,
 * opens the item's link, and then sends an ad-click report.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.homemodule.adapter.viewholder.MultiTypeTwoCardViewHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.utils.scanForActivity
import com.heytap.store.homemodule.widget.MultiBlockCardView
import com.heytap.store.sdk.R

/**
 * The cards of the one-and-a-half card module (835): live, flash-sale or product cards, two per
 * row (four in pad landscape); a tap opens the card's link.
 */
class OneHalfCardAdapter(private val tabName: String, private val isPadLandscape: Boolean) :
    RecyclerView.Adapter<MultiTypeTwoCardViewHolder>() {

    var moduleName: String? = ""
    var id: String = ""
    /**
     * Stays -1 until set; changing it alone does not reach holders that are already bound until
     * their next bind.
     */
    var requestElapsedRealtime: Long = -1

    var dataList: List<HomeItemDetail>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * If the tag is missing, the position no longer fits dataList, or no Activity is found, the
     * tap is dropped with no jump and no report.
     */
    private val onClickListener = View.OnClickListener { view ->
        val position = view.getTag(R.id.pf_home_item_pos_key) as? Int ?: return@OnClickListener
        val detail = dataList?.getOrNull(position) ?: return@OnClickListener
        val activity: Activity = scanForActivity(view.context) ?: return@OnClickListener
        jumpDeepLink(activity, detail.link)
        val bean = SensorsBean()
        bean.setValue("module", StoreExposureUtils.getModuleName(view.context, tabName, moduleName))
        bean.setValue("module_code", id)
        bean.setValue("adId", detail.id?.toString() ?: "")
        bean.setValue("adName", detail.title)
        // This is the zero-based adapter position, so the third card is reported as "2".
        bean.setValue("adPosition", position.toString())
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
    }

    override fun getItemCount(): Int = dataList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeTwoCardViewHolder {
        // Full width, with a fixed height read from a dimension resource and truncated to whole
        // pixels.
        val block = MultiBlockCardView(parent.context)
        block.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parent.resources.getDimension(R.dimen.pf_home_multi_type_block_height).toInt()
        )
        return MultiTypeTwoCardViewHolder(block).apply { setRequestElapsedRealtime(requestElapsedRealtime) }
    }

    override fun onBindViewHolder(holder: MultiTypeTwoCardViewHolder, position: Int) {
        val detail = dataList?.getOrNull(position) ?: return
        holder.setRequestElapsedRealtime(requestElapsedRealtime)
        holder.setContent(detail)
        holder.setOnclickListener(onClickListener)
    }
}
