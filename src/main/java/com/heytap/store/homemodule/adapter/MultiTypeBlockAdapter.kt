/*
 * Shows a list of HomeItemDetail cards, all with the one view type given by rvType. Type 836
 * builds a MultiBlockCardView of fixed height inside a MultiTypeTwoCardViewHolder, and any other
 * type inflates the grid-in-box layout into a TwoCardInBoxViewHolder. setDataList fills the list
 * and refreshes. Each bind fills the holder, attaches the shared click listener and reports an
 * exposure. A click reads the position tag, opens the item's deep link, then reports the click.
 * moduleName, id and requestElapsedRealtime are only read during binding, clicks or holder
 * creation, so they should be set before then.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.core.util.NullObjectUtil
import com.heytap.store.base.core.util.deeplink.interceptor.LoginInterceptor
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.homemodule.adapter.viewholder.MultiTypeTwoCardViewHolder
import com.heytap.store.homemodule.adapter.viewholder.TwoCardInBoxViewHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.exposeDataReport
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.widget.MultiBlockCardView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.sdk.R

/**
 * @package: com.heytap.store.homemodule.adapter
 * @desc   : 二合一和盒中两合一卡片的adapter
 */
class MultiTypeBlockAdapter(val tabName: String,/*当前的卡片模块的rvTypeCode*/private val rvType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var moduleName:String = ""
    var id :String = ""
    private var dataList: MutableList<HomeItemDetail> = mutableListOf()
    /**
     * Resolved from the app's resources on first use only, then truncated to whole pixels by
     * toInt.
     */
    private val itemHeight by lazy {
        ContextGetterUtils.getApp().resources.getDimension(R.dimen.pf_home_multi_type_block_height).toInt()
    }

    /**
     * Handed to each 836 holder only when it is created, so a later change does not reach holders
     * that already exist.
     */
    var requestElapsedRealtime: Long = -1

    /**
     * One listener is shared by every holder. It expects the clicked view to carry its Int list
     * position under pf_home_item_pos_key.
     */
    private var onClickListener: View.OnClickListener =
        View.OnClickListener { view ->
            val tag = view.getTag(R.id.pf_home_item_pos_key)
            val intValue = tag as Int
            // If the list was replaced since binding and the index is now out of range, neither a
            // jump nor a report happens.
            if (!NullObjectUtil.isIndexInOfBounds(dataList, intValue)) {
                return@OnClickListener
            }
            val detail: HomeItemDetail = dataList[intValue]
            //跳转页面
            if (view.context is Activity) {
                if (detail.link.isNotEmpty()) {
                    val context = view.context as Activity
                    context.jumpDeepLink(detail.link, if (detail.isLogin) LoginInterceptor() else null)
                }
            }

            //点击上报
            clickDataReport(detail, view.context, intValue)
        }

    /*点击事件的上报*/
    private fun clickDataReport(detail: HomeItemDetail, context: Context,index:Int) {
        val bean = SensorsBean()
        bean.setValue("module", StoreExposureUtils.getModuleName(context,tabName,moduleName))
        bean.setValue("adPosition", index.toString())
        // Only rvType 814 or 836 add adId and adName. adId falls back to "0" when goodsForm or
        // skuId is null.
        if (rvType == 814 || rvType == 836){
            bean.setValue("adId",detail.goodsForm?.skuId?.toString()?:"0")
            bean.setValue("adName",detail.title)
        }
        bean.setValue("attach", detail.title)
        bean.setValue("attach2", detail.link)
        bean.setValue("module_code", id)
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
    }

    /**
     * Positions out of range are skipped. The exposure report runs on every bind, so it runs again
     * when an item is rebound after scrolling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!NullObjectUtil.isIndexInOfBounds(dataList, position)) {
            return
        }
        val detail = dataList[position]
        when (holder) {
            is MultiTypeTwoCardViewHolder -> {
                holder.setContent(detail)
                holder.setOnclickListener(onClickListener)
            }
            is TwoCardInBoxViewHolder -> {
                holder.setContent(detail)
                holder.setOnclickListener(onClickListener)
            }
        }

        exposeDataReport(detail, holder.itemView, position,tabName,moduleName,id)
    }

    /**
     * viewType always equals rvType, because getItemViewType returns it for every position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder:RecyclerView.ViewHolder
        if (viewType == 836){
            val layoutParam = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                itemHeight)
            val block = MultiBlockCardView(parent.context)
            block.layoutParams = layoutParam
            viewHolder = MultiTypeTwoCardViewHolder(block).apply {
                setRequestElapsedRealtime(this@MultiTypeBlockAdapter.requestElapsedRealtime)
            }
        }else{
            val contentView = LayoutInflater.from(parent.context).inflate(R.layout.pf_home_item_card_grid_in_box_layout, parent, false)
            viewHolder = TwoCardInBoxViewHolder(contentView)
        }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return rvType
    }

    /**
     * Null and empty input both leave the list empty. Elements are copied into the adapter's own
     * list, so later changes to the caller's list are not shown until this is called again.
     */
    fun setDataList(dataList:List<HomeItemDetail>?){
        this.dataList.clear()
        if (!dataList.isNullOrEmpty()){
            this.dataList.addAll(dataList)
        }
        notifyDataSetChanged()
    }


    fun setModuleName(moduleName:String){
        this.moduleName = moduleName
    }

    companion object{
        /*盒中两合一*/
        const val TYPE_BLOCK_IN_BOX = 2
        /*模块二合一*/
        const val TYPE_TWO_IN_A_ROW = 1
    }


}
