/*
 * Binds a home module that shows a media reservation card, built on a MultimediaReservationView
 * the holder creates itself. Every cast of itemView relies on that view class. bindData picks the
 * background picture and passes only the first detail's new-product info to bind, which fills the
 * view and attaches an exposure record. The playback methods pass straight through to the view so
 * the list can start, stop and release video.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.ViewGroup
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.adapter.delegate.VideoProvider
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.NewProduct
import com.heytap.store.homemodule.statistics.HomeExposureJson
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.widget.multimediareservation.MultimediaReservationView
import com.heytap.store.sdk.R

/**
 * Description: 媒体预定、媒体预约
 */
class MultimediaReservationViewHolder(parent: ViewGroup, val tabName:String) : BaseRViewHolder<HomeDataBean>(
    MultimediaReservationView(parent.context)
), VideoProvider,OnThemeChangedListener{
    /**
     * Returns this holder for every view type it is asked for.
     */
    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            return MultimediaReservationViewHolder(parent, homeEnvironment.tabName)
        }
    }


    fun setModuleName(moduleName: String) {
        (itemView as MultimediaReservationView).moduleName = moduleName
    }

    fun setModuleCode(moduleCode: Int) {
        (itemView as MultimediaReservationView).moduleCode = moduleCode
    }

    fun setAdPosition(positionIndex: Int) {
        (itemView as MultimediaReservationView).positionIndex = positionIndex
    }

    override fun getControlDelegate() {

    }

    override fun startPlay() {
        // Starts playback only when the view reports nothing already playing, so repeated calls do
        // not restart the video.
        if (!(itemView as MultimediaReservationView).hasPlaying()) {
            (itemView as MultimediaReservationView).startPlay()
        }
    }

    override fun stopPlay() {
        (itemView as MultimediaReservationView).stopPlay()
    }

    /**
     * Releases the player model only when the top media view holds one.
     */
    override fun destroy() {
        (itemView as MultimediaReservationView).mTopMultimediaView.mSuperPlayerModel?.onDestroy()
    }

    private fun setTabName(tabName:String){
        (itemView as MultimediaReservationView).tabName = tabName
    }

    override fun onTextColorChanged(color: String?) {
        // Forwards the colour only when the item view itself listens for theme changes.
        if (itemView is OnThemeChangedListener) {
            (itemView as OnThemeChangedListener).onTextColorChanged(color)
        }
    }

    override fun bindData(homeDataBean: HomeDataBean) {
        super.bindData(homeDataBean)
        var isSetDefaultBackground = true
        // Nothing is bound when details is null or empty.
        homeDataBean.details?.let {
            if (it.isNotEmpty()) {
                homeDataBean.styleInfo?.backgroundPic?.let { background ->
                    (itemView as MultimediaReservationView).setBackgroundPic(background)
                    isSetDefaultBackground = false
                }
                // With no background picture in the style info, an empty string is passed so a
                // picture from an earlier bind is replaced.
                if (isSetDefaultBackground) {
                    (itemView as MultimediaReservationView).setBackgroundPic("")
                }
                // Only the first detail is used, and it is bound only when it has a newProduct.
                it[0].newProduct?.let { entity ->
                    bind(homeDataBean,it[0], entity)
                }
            }
        }

    }

    private fun bind(bean: HomeDataBean,detail: HomeItemDetail, bookingInfos: NewProduct) {
        setTabName(tabName)
        // The module name must be set before the exposure below, which reads it back from the
        // view.
        setModuleName(bean.title)
        setModuleCode(bean.id.toInt())
        (itemView as MultimediaReservationView).setData(bookingInfos,detail,bean)

        val homeExposureJson = HomeExposureJson()
        homeExposureJson.module = StoreExposureUtils.getModuleName(
            context,
            tabName,
            (itemView as MultimediaReservationView).moduleName
        )
        // The list position comes from a view tag; when it is missing or not an Int, the exposure
        // records position "0".
        val position = itemView.getTag(R.id.pf_home_item_pos_key) as? Int
        homeExposureJson.adPosition = if (position != null) position.toString() else "0"
        homeExposureJson.module_code = "${bean.id}"
        ExposureUtil.attachExposure(itemView, Exposure("storeapp_ad_exp", homeExposureJson.homeExposureJson))
    }

}
