/*
 * Shows one home module as an optional header above a vertically scrolling list of images. Binding
 * a HomeDataBean shows or hides the header based on headerInfo. It then gives the module title and
 * id to the nested HomeVerticalImageAdapter, replaces the adapter's items with those that have a
 * picture, and registers exposure statistics for the whole module. The companion inflates the
 * container layout and builds each holder from the environment's tabName and omsId. Theme text
 * colour changes are forwarded to the header's title and "more" colours.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.sdk.R

class HomeVerticalImageHolder(itemView: View, private val tabName: String, private val omsId: String) : BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {
    private val rv: RecyclerView = itemView.findViewById(R.id.home_vertical_rv)
    private val header: HomeProductHeaderLayout = itemView.findViewById(R.id.home_vertical_rv_header)

    /**
     * There is one nested adapter per holder, kept across binds; each bind swaps its contents
     * through replaceData.
     */
    private val adapter: HomeVerticalImageAdapter = HomeVerticalImageAdapter(tabName, omsId)
    private val lm: CrashCatchLinearLayoutManager = CrashCatchLinearLayoutManager(itemView.context)

    init {
        rv.adapter = adapter
        rv.layoutManager = lm
    }

    private fun setTitle(data: HomeDataBean?) {
        // Missing headerInfo hides the header with GONE so it takes no space; otherwise the header
        // is shown and refreshed with the bean.
        if (data?.headerInfo == null) {
            header.visibility = View.GONE
        } else {
            header.visibility = View.VISIBLE
            header.updateHeaderInfo(data, tabName)
        }
    }

    override fun onTextColorChanged(skinColor: String?) {
        // Any exception thrown by the header colour setters is caught and ignored.
        try {
            header.setTitleColor(skinColor)
            header.setMoreColor(skinColor)
        } catch (e: Exception) {
        }
    }

    override fun bindData(data: HomeDataBean) {
        super.bindData(data)
        (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = DisplayUtil.dip2px(10f)
        }
        setTitle(data)
        val titleText = (data.title ?: "")
        // Items with a null or empty pic are dropped before display. If details itself is null,
        // the adapter keeps whatever items it showed before.
        data.details?.let {
            adapter.title = titleText
            adapter.id = data.id.toString()
            adapter.replaceData(it.filter { detail -> detail.pic.isNullOrEmpty().not() })
        }
        StoreExposureUtils.getModuleName(itemView.context, tabName, titleText).apply {
            bindExposure(itemView, module = this, moduleCode = data.id.toString(), adPosition = (itemView.getTag(R.id.pf_home_item_pos_key) as? Int ?: 0).toString(),
                adName = data.headerInfo?.title ?: "")
        }
    }

    companion object : HolderCreator {
        private const val TAG = "HomeVerticalImageHolder"
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
            val convertView = inflateItemView(R.layout.pf_home_vertical_rv_layout, parent)
            return HomeVerticalImageHolder(convertView, homeEnvironment.tabName, homeEnvironment.omsId)
        }
    }
}
