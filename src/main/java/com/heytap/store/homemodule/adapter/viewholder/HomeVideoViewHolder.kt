/*
 * Hosts a home-page video module whose item view is a VideoCmpView built in code. Binding sets the
 * module background picture, using an empty string when styleInfo has none. It then passes only
 * the first detail entry to the view, along with tab name, module name and code, and registers
 * exposure statistics. startPlay, stopPlay and destroy hand playback control to the view. Theme
 * text colour changes are forwarded only when the view itself listens for them.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.ViewGroup
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.adapter.delegate.VideoProvider
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.widget.videocmp.VideoCmpView
import com.heytap.store.sdk.R

/**
 * 首页视频模块
 */
class HomeVideoViewHolder(parent: ViewGroup, private val tabName: String) : BaseRViewHolder<HomeDataBean>(VideoCmpView(parent.context)), VideoProvider, OnThemeChangedListener {

    override fun startPlay() {
        // startPlay is issued only while the view reports it is not already playing.
        if (!(itemView as VideoCmpView).hasPlaying()) {
            (itemView as VideoCmpView).startPlay()
        }
    }

    override fun getControlDelegate() {
    }

    override fun stopPlay() {
        (itemView as VideoCmpView).stopPlay()
    }

    /**
     * 停止播放视频
     */
    override fun destroy() {
        (itemView as VideoCmpView).stopPlay()
        (itemView as VideoCmpView).mTopMultimediaView.mSuperPlayerModel?.onDestroy()
    }


    override fun bindData(homeDataBean: HomeDataBean) {
        super.bindData(homeDataBean)
        // A null details list ends binding before the background is touched, leaving the previous
        // background. An empty list updates the background but binds no video.
        val videoData = homeDataBean.details?: return
        var hasPic = false
        homeDataBean.styleInfo?.let {
            it.backgroundPic?.let { pic ->
                (itemView as VideoCmpView).setBackgroundPic(pic)
                hasPic = true
            }
        }

        if (!hasPic) {
            (itemView as VideoCmpView).setBackgroundPic("")
        }

        if (videoData.isNotEmpty()) {
            bind(homeDataBean, videoData[0])
        }

    }


    private fun setTabName(tabName: String) {
        (itemView as VideoCmpView).tabName = tabName
    }

    fun setModuleName(moduleName: String) {
        (itemView as VideoCmpView).moduleName = moduleName
    }

    fun setModuleCode(moduleCode: Int) {
        (itemView as VideoCmpView).moduleCode = moduleCode
    }

    fun setAdPosition(position: Int) {
        (itemView as VideoCmpView).positionIndex = position
    }

    private fun bind(bean: HomeDataBean, videoData: HomeItemDetail) {
        setTabName(tabName)
        setModuleName(bean.title)
        setModuleCode(bean.id.toInt())
        (itemView as VideoCmpView).setData(videoData, bean)
        // adPosition comes from the item's position tag and falls back to 0 when the tag is
        // missing or not an Int.
        bindExposure(itemView, module = StoreExposureUtils.getModuleName(context, tabName, data?.title),
                moduleCode = data?.id.toString(), adPosition = (itemView.getTag(R.id.pf_home_item_pos_key) as? Int
                ?: 0).toString(),
                adName = data?.headerInfo?.title ?: "")
    }

    companion object: HolderCreator {
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> =
                HomeVideoViewHolder(parent, homeEnvironment.tabName)
    }

    override fun onTextColorChanged(skinColor: String?) {
        val itemView = itemView
        // The colour is forwarded only when the VideoCmpView implements OnThemeChangedListener;
        // otherwise the call does nothing.
        if (itemView !is OnThemeChangedListener) return
        itemView.onTextColorChanged(skinColor)
    }
}
