/*
 * Backs a one-line news ticker. setContent replaces the list, and getItemCount reports a
 * near-endless count for two or more entries. Each adapter position is folded back to a real entry
 * with floorMod. Every row is a single-line TextView. A tap opens the entry's deep link from the
 * surrounding Activity and logs a click event with the module, entry and its real index.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.homemodule.data.NewsTitleForm
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.utils.scanForActivity

/**
 * The looping one-line news ticker of the news module: each row is one news title; a tap opens
 * its link. With more than one entry the rows repeat without end.
 */
class NewsMessageAdapter(private val tabName: String) : RecyclerView.Adapter<NewsMessageAdapter.Holder>() {

    /**
     * Module name and id are used only in the click event.
     */
    private val items = mutableListOf<NewsTitleForm.Detail>()
    private var moduleName = ""
    private var moduleId = ""

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Replaces the list rather than appending. A null content is stored as an empty name.
     */
    fun setContent(list: List<NewsTitleForm.Detail>, content: String?, id: String) {
        items.clear()
        items.addAll(list)
        moduleName = content ?: ""
        moduleId = id
        notifyDataSetChanged()
    }

    /** The entry shown at an adapter position of the endless list. */
    fun getRealData(position: Int): NewsTitleForm.Detail? =
        if (items.isEmpty()) null else items[Math.floorMod(position, items.size)]

    /**
     * A single entry gives a count of 1, so it does not loop. An empty list gives 0.
     */
    override fun getItemCount(): Int = if (items.size > 1) Int.MAX_VALUE else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply {
            // Fills the ticker in both directions, so each row takes the full visible area.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val detail = getRealData(position) ?: return
        // Safe from division by zero, because getRealData returned an entry and so items is not
        // empty. For example, with 3 items, position 7 gives index 1.
        val realPosition = Math.floorMod(position, items.size)
        holder.text.text = detail.title
        // The listener captures detail and realPosition at bind time, so a click reports the entry
        // that was shown.
        holder.text.setOnClickListener { view ->
            val activity: Activity = scanForActivity(view.context) ?: return@setOnClickListener
            jumpDeepLink(activity, detail.link)
            // adPosition is the index within the list, not the adapter position. A null id is
            // logged as an empty string.
            val bean = SensorsBean()
            bean.setValue("module", StoreExposureUtils.getModuleName(view.context, tabName, moduleName))
            bean.setValue("module_code", moduleId)
            bean.setValue("adId", detail.id?.toString() ?: "")
            bean.setValue("adName", detail.title)
            bean.setValue("adPosition", realPosition.toString())
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
        }
    }
}
