/*
 * Lets the product detail page open images full-screen inside the page, or hand review images and
 * a video to a separate gallery activity. The gallery pager sits in a ViewStub and is inflated on
 * first use. It is then cached in viewerPager, which every later call reuses. A review tap takes
 * this path: commentImage packs a CommentImgBean into a GalleryData bundle, and skipGallery turns
 * it into a ViewEntity and starts the activity. A long press on a pager image saves it and
 * remembers the view. onRequestPermissionsResult retries that save once storage permission is
 * granted.
 */
package com.heytap.store.product.productdetail.delegate

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import com.heytap.store.base.core.util.permission.PermissionUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.business.comment.service.GalleryData
import com.heytap.store.platform.imagepicker.gallerypager.GalleryViewPager
import com.heytap.store.platform.imagepicker.gallerypager.LastViewFactory
import com.heytap.store.platform.imagepicker.gallerypager.OnItemChangedListener
import com.heytap.store.platform.imagepicker.gallerypager.ViewDataWrapper
import com.heytap.store.platform.imagepicker.utils.UPGRADE_REQUEST_PERMISSION_CODE
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.track.EventData
import com.heytap.store.product.common.ProductCommentImageGalleryActivity
import com.heytap.store.product.common.data.InfoEntity
import com.heytap.store.product.common.data.ViewEntity
import com.heytap.store.product.productdetail.data.VideoInfoDTO
import com.heytap.store.product.productdetail.data.bean.CommentImgBean
import com.heytap.store.product.productdetail.utils.savePicture
import com.heytap.store.sdk.R

/**
 * 大图预览代理
 */
class ProductDetailViewLargeImgDelegate : ProductDetailBaseDelegate() {
    /**
     * Cached pager. It is null until the stub has been inflated. Once set, it stops viewerPagers
     * from reading viewPager again.
     */
    private var viewerPager: GalleryViewPager? = null
    /**
     * Image last long-pressed in the pager. It stays set so the save can be retried after the
     * permission result.
     */
    private var imageView: ImageView? = null
    /**
     * Fallback review text ("the user left no review text"). skipGallery shows it when the comment
     * content is null or empty.
     */
    private val COMMENT_CONTENT = "该用户未填写评价内容"

    /**
     * Inflates the stub, stores the pager, and sets it up with no status-bar overlay, no enter or
     * exit animation, save on long press and stopping the video on browse status 6. It must run
     * only once, because a ViewStub can be inflated only a single time. viewerPagers makes sure of
     * this by calling it only while viewerPager is null.
     */
    private val viewPager: GalleryViewPager?
        get() {
            val view = binding.pfProductProductDetailViewLargeStub.viewStub?.inflate()
            viewerPager = view?.findViewById(R.id.pf_product_product_detail_view_large_img)
            viewerPagers?.overlayStatusBar(overlayStatus = false)?.playEnterAnim(false)
                    ?.playExitAnim(false)
            // The listener returns false after starting the save.
            viewerPagers?.setOnItemLongPressListener { pos, clickedView ->
                        imageView = clickedView
                        clickedView.savePicture(true)
                        false
                    }?.setOnBrowseStatusListener {
                        // 浏览状态为6时停止视频播放
                        if (it == 6) {
                            adapter.stopVideo()
                        }
                    }

            return viewerPagers
        }

    /**
     * Lazy accessor that every public method uses. Any call, even onKeyDown, inflates the pager if
     * it does not exist yet.
     */
    private val viewerPagers: GalleryViewPager?
        get() {
            if (viewerPager == null) {
                viewerPager = viewPager
            }
            return viewerPager;
        }

    /**
     * 查看评论图片
     * @param imgBean 评论图片信息
     */
    fun commentImage(imgBean: CommentImgBean) {
        // Video fields are filled only from the first entry of a non-empty video list. element is
        // set whenever the review data is present, with or without a video.
        val galleryData = GalleryData()

        imgBean.data?.let { cmDTO ->
            cmDTO.videoInfoDTOList?.let { videoList ->
                if (videoList.isNotEmpty()) {
                    galleryData.videoUrl = setVideoType(imgBean.data?.videoInfoDTOList?.get(0))
                    galleryData.videoTime = imgBean.data?.videoInfoDTOList?.get(0)?.length
                }
            }

            galleryData.element = true
        }

        galleryData.position = imgBean.currentClickPosition
        galleryData.list = imgBean.imageList?.toMutableList()
        galleryData.commentContent = imgBean.data?.content
        galleryData.commentType = imgBean.data?.orderItemInfo?.skuAttrValue
        galleryData.star = imgBean.data?.star
        galleryData.content = imgBean.data?.content
        galleryData.skuId = imgBean.data?.orderItemInfo?.skuId
        galleryData.spuId = imgBean.data?.orderItemInfo?.spuId

        val bundle = Bundle()
        bundle.putSerializable("GalleryData", galleryData)
        imgBean.imageList?.let {
            // Opens the gallery only when the image list is non-null. The pager's context serves
            // as the launching Activity.
            skipGallery(viewerPagers?.context as Activity, bundle)
        }
    }

    /**
     * 上报元素点击埋点
     */
    fun elementClick(
            pageId: String = "", pageName: String = "",
            moduleId: String = "", module: String, positionId: String,
            elementId: String, elementName: String,
            list: List<Pair<String, String>>? = null,
    ) {
        val bean = SensorsBean()
        bean.setValue("page_id", pageId)
        bean.setValue("page_name", pageName)
        bean.setValue("module", module)
        bean.setValue("module_id", moduleId)
        bean.setValue("position_id", positionId)
        bean.setValue("element_id", elementId)
        bean.setValue("element_name", elementName)
        // Extra pairs are set after the fixed keys, so they come last in the bean.
        if (!list.isNullOrEmpty()) {
            list.forEach {
                bean.setValue(it.first, it.second)
            }
        }
        val data = EventData<Any>()
        data.data = bean.jsonObject
        // Sends the SensorsBean JSON as an "ElementClick" event through track proxy 0, if that
        // proxy exists.
        HTStoreFacade.getInstance().getTrackProxy(0)
                ?.report("ElementClick", data)
    }

    fun onRequestPermissionsResult(requestCode: Int) {
        // Acts only when a long press has stored an Activity-backed image view and the request
        // code matches the image picker's permission code. Otherwise the result is ignored.
        val context = imageView?.context as? Activity
        if (context != null && requestCode == UPGRADE_REQUEST_PERMISSION_CODE) {
            if (PermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                imageView.savePicture()
            } else {
                PermissionUtil.showWriteDialog(context)
            }
        }
    }

    /**
     * 获取视频url,根据网络环境
     * @param videoInfoDTO 视频url信息
     */
    @SuppressLint("MissingPermission")
    fun setVideoType(videoInfoDTO: VideoInfoDTO?): String {
        // On Wi-Fi it prefers the FHD URL, otherwise the SD URL. Either way it falls back to
        // originalUrl when the preferred URL is null or empty, and to "" when that is missing too.
        // Example: off Wi-Fi, with videoSDUrl "" and originalUrl "v", the result is "v". A null
        // DTO gives "".
        return when {
            NetworkUtils.isWifiConnected(ContextGetterUtils.getApp()) -> {
                if (videoInfoDTO?.videoFHDUrl.isNullOrEmpty()) {
                    videoInfoDTO?.originalUrl ?: ""
                } else {
                    videoInfoDTO?.videoFHDUrl ?: ""
                }

            }
            else -> {
                if (videoInfoDTO?.videoSDUrl.isNullOrEmpty()) {
                    videoInfoDTO?.originalUrl ?: ""
                } else {
                    videoInfoDTO?.videoSDUrl ?: ""
                }
            }
        }
    }

    /**
     * 查看大图
     */
    fun showLargeImage(posi: Int, imageList: List<String>, factory: LastViewFactory? = null, onItemChangedListener: OnItemChangedListener? = null) {
        // An empty list returns before the pager is touched, so no inflation happens.
        if (imageList.isNullOrEmpty()) {
            return
        }
        val data: MutableList<ViewDataWrapper> = ArrayList<ViewDataWrapper>(imageList.size)
        imageList.forEach {
            data.add(ViewDataWrapper(it))
        }
        // The listener is attached before viewData/watch. It is replaced, or cleared with null, on
        // every call.
        viewerPagers?.setOnItemChangedListener(onItemChangedListener)
        viewerPagers?.viewData(data)?.watch(posi, factory)
    }

    @SuppressLint("MissingPermission")
    fun skipGallery(activity: Activity?, bundle: Bundle) {
        // A missing or wrong-typed "GalleryData" extra leaves viewEntity null, and the let block
        // below then does nothing.
        val extra = bundle.getSerializable("GalleryData") as? GalleryData
        var viewEntity = if (extra != null) {
            ViewEntity()
        } else {
            null
        }

        extra?.let { it ->
            if (!it.videoUrl.isNullOrEmpty()) {
                viewEntity?.setHasVideo(true)
                viewEntity?.setVideoUrl(it.videoUrl)
                // Wifi环境下打开循环播放
                if (NetworkUtils.isWifiConnected(ContextGetterUtils.getApp())) {
                    viewEntity?.setVideoLoopPlay(true)
                }
                if (it.position == 0) {//评价视频
                    val list = mutableListOf<Pair<String, String>>()
                    list.add("sku_id" to (it.skuId ?: ""))
                    list.add("spu_id" to (it.spuId ?: ""))
                    list.add("evaluate_words" to (it.commentContent ?: ""))
                    // videoTime is treated as milliseconds and cut to whole seconds. For example,
                    // 15300 gives "15", and a null length gives "0".
                    list.add("video_time" to ((it.videoTime
                        ?: 0L) / 1000).toInt().toString())
                    elementClick("300", "商品详情页", "18", "用户评价", "20", "3001820", "点击视频卡片", list)
                }

            }
            viewEntity?.setImageList(it.list)
            viewEntity?.setPosition(it.position)
            val infoEntity = InfoEntity()
            // An empty or null comment is replaced by COMMENT_CONTENT, while the raw content field
            // is copied unchanged.
            infoEntity.commentContent = if (it.commentContent.isNullOrEmpty()) {
                COMMENT_CONTENT
            } else {
                it.commentContent
            }
            infoEntity.commentType = it.commentType
            infoEntity.star = it.star
            infoEntity.element = it.element
            infoEntity.content = it.content
            infoEntity.skuId = it.skuId
            infoEntity.spuId = it.spuId
            viewEntity?.infoEntity = infoEntity
            // With a null activity the entity is built but nothing is launched. The enter
            // animation is applied right after startActivity.
            if (activity != null) {
                val gallery = Intent(activity, ProductCommentImageGalleryActivity::class.java)
                gallery.putExtra("imageGalleryData", viewEntity)
                activity.startActivity(gallery)
                activity.overridePendingTransition(R.anim.pf_ip_image_gallery_in_anim, 0)
            }
        }
    }

    /**
     * 按键事件交给大图控件处理
     * @return 是否已处理
     */
    fun onKeyDown(keycode: Int, event: KeyEvent): Boolean {
        // Returns false when no pager is available.
        return viewerPagers?.onKeyDown(keycode, event) ?: false
    }


}
