/*
 * Binds a home-page cube module made of a background image, an optional header and a vertical
 * nested RecyclerView whose rows come from transforming the bean's details. bindData passes
 * straight to setContent. setContent sets up the header and reloads the background, then stores
 * the transformed CubeBean on the bean's extensionObj. It then registers exposure tracking and
 * hands the rows to CubeImageAdapter. The companion creator inflates the layout and takes tab and
 * oms ids from HomeEnvironment, while onTextColorChanged recolors the header's title and more
 * text.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.CubeImageAdapter
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.cube.CubeBean
import com.heytap.store.homemodule.data.cube.CubeDataTransform
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.sdk.R

class CubeImageViewHolder(itemView: View, var tabName: String = "", var omsId: String = "", var sectionId: String = "") : BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {
    private val background = itemView.findViewById<ImageView>(R.id.cube_bg)
    private val headerLayout = itemView.findViewById<HomeProductHeaderLayout>(R.id.cube_header)
    private val recycleView = itemView.findViewById<RecyclerView>(R.id.id_cube_content_view)
    /**
     * Vertical manager with auto-measure on, so the nested list can size itself to its rows inside
     * the outer list; item prefetch is on with an initial count of 20.
     */
    private val cubeLayoutManger = CrashCatchLinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false).apply {
        isAutoMeasureEnabled = true
        isItemPrefetchEnabled = true
        initialPrefetchItemCount = 20
    }
    /**
     * The adapter receives tabName, omsId and sectionId as they stand at construction, so later
     * assignments to these vars do not reach it.
     */
    private val cubeImageAdapter = CubeImageAdapter(itemView.context, tabName, omsId, sectionId)
    init {
        recycleView.layoutManager = cubeLayoutManger
        recycleView.adapter = cubeImageAdapter
    }

    private fun setOutSideData(mData: HomeDataBean?) {
        val bgUrl = mData?.styleInfo?.backgroundPic?:""
        // Clearing first drops any request still tied to this reused ImageView from an earlier
        // bind before the new URL starts loading.
        Glide.with(background).clear(background)
        Glide.with(background).load(
            bgUrl
        ).into(background)
    }

    override fun onTextColorChanged(titleColor: String?) {
        try {
            headerLayout.setTitleColor(titleColor)
            headerLayout.setMoreColor(titleColor)
        } catch (e: Exception) {
        }
    }

    fun setContent(mData: HomeDataBean?) {
        // The header shows only when headerInfo exists; otherwise it is GONE and takes no space.
        if (mData?.headerInfo != null) {
            headerLayout.visibility = View.VISIBLE
            headerLayout.updateHeaderInfo(mData,tabName)
        } else {
            headerLayout.visibility = View.GONE
        }

        setOutSideData(mData)
        if (mData != null) {
            // Recomputed from details on every bind, so extensionObj matches the current details;
            // it is read back below as a CubeBean.
            mData.extensionObj = CubeDataTransform.createCubData(mData.details)
        }
        bindExposure(recycleView, null, StoreExposureUtils.getModuleName(
            context,
            tabName,
            mData?.title ?: ""
        ), mData?.id?.toString() ?: "")
        // Needs a non-null bean with a non-null title, or this line throws; after it, the compiler
        // treats mData as non-null.
        cubeImageAdapter.moduleName = mData?.title!!
        cubeImageAdapter.productClassId = mData.id.toString()
        val cubBean = mData.extensionObj as? CubeBean
        // If extensionObj is not a CubeBean, or rows is null, the adapter gets an empty list.
        cubeImageAdapter.setData(cubBean?.rows ?: ArrayList())
        // Asks for a new layout pass so the holder remeasures after its nested content has
        // changed.
        itemView.requestLayout()
    }

    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        setContent(data)

    }

    companion object : HolderCreator {
        private val TAG = "CubeImageViewHolder"
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            return CubeImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pf_home_cube_layout, parent, false), homeEnvironment.tabName, homeEnvironment.omsId)
        }
    }
}
