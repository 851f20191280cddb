/*
 * Shows review images and videos in a gallery page. An overlay shows the review's type, text and
 * star rating, alongside a video progress bar and a mute switch. The overrides are hooks of
 * ImageGalleryActivity: initData fills the overlay from the page's ViewEntity, hide toggles the
 * overlay and video controls, setHideVideo shows or hides the progress bar, and videoCallBack
 * updates progress, rewires the mute switch and triggers reporting. isShowVideoVolumeSwitch gates
 * every path here that can make volumeSwitch visible. Playback reports pass through element and
 * elementClick into a SensorsBean posted as an "ElementClick" event.
 */
package com.heytap.store.product.common

import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.imagepicker.gallerypager.BaseViewEntity
import com.heytap.store.platform.imagepicker.gallerypager.ImageGalleryActivity
import com.heytap.store.platform.imagepicker.gallerypager.VideoCallBackEntity
import com.heytap.store.platform.track.EventData
import com.heytap.store.product.common.data.ViewEntity
import com.heytap.store.product.databinding.PfProductCommentImageGalleryBinding
import com.heytap.store.sdk.R

/**
 * Matched with contains() against the review text; a review that contains it and has no star gets
 * its rating bar hidden.
 */
private const val COMMENT_CONTENT = "该用户未填写评价内容"

private const val COMMENT_EDIT_HINT = "comment_edit_hint"

class ProductCommentImageGalleryActivity :
    ImageGalleryActivity<PfProductCommentImageGalleryBinding>() {

    override var content = R.layout.pf_product_comment_image_gallery

    /**
     * True while the review text is expanded (up to six scrolling lines) and false when it is
     * collapsed to one ellipsized line; it starts expanded, matching the ScrollingMovementMethod
     * set in initUi.
     */
    private var isCommentContentShow = true
    private var isShowVideoVolumeSwitch = true//播放器声音控制开关

    private fun initUi() {
        // Video controls are shown up front only when the gallery has a video and the current page
        // is the first one.
        if (hasVideo && position == 0) {
            setHideVideo(View.VISIBLE)
        }

        binding.tvCommentContent.movementMethod = ScrollingMovementMethod.getInstance()
        initListener()
    }

    /**
     * Only touches volumeSwitch; the progress bar is left to setHideVideo.
     */
    private fun hideVideo(visibility: Int) {
        if (isShowVideoVolumeSwitch) {
            binding.volumeSwitch.visibility = visibility
        }
    }

    private fun initListener() {
        binding.apply {
            // Tapping the collapsed content expands it: the rating row and close button return,
            // and the text becomes multi-line, unellipsized and scrollable within six lines. The
            // flag check makes taps while expanded do nothing.
            rlCommentContent.setOnClickListener {
                if (!isCommentContentShow) {
                    isCommentContentShow = true
                    rlCommentContentShow.visibility = View.GONE
                    rlRating.visibility = View.VISIBLE
                    rlCommentContentClose.visibility = View.VISIBLE
                    tvCommentContent.ellipsize = null
                    tvCommentContent.isSingleLine = false
                    tvCommentContent.movementMethod = ScrollingMovementMethod.getInstance()
                    tvCommentContent.maxLines = 6
                }
            }
            // Collapses the text to one line ending in an ellipsis and hides the rating and close
            // button; movementMethod is cleared so the single line no longer scrolls.
            rlCommentContentClose.setOnClickListener {
                if (isCommentContentShow) {
                    isCommentContentShow = false
                    rlCommentContentShow.visibility = View.VISIBLE
                    rlRating.visibility = View.GONE
                    rlCommentContentClose.visibility = View.GONE
                    tvCommentContent.ellipsize = TextUtils.TruncateAt.END
                    tvCommentContent.isSingleLine = true
                    tvCommentContent.movementMethod = null
                    tvCommentContent.maxLines = 1
                }
            }
        }
    }

    /**
     * On any page other than the first page of a video gallery, the volume switch is forced GONE
     * whatever visibility is requested; the overlay follows the requested visibility only when
     * there is something to show.
     */
    override fun hide(visibility: Int) {
        if (hasVideo && position == 0) {
            hideVideo(visibility)
        } else {
            hideVideo(View.GONE)
        }

        val data = baseViewEntity as? ViewEntity
        val infoEntity = data?.infoEntity

        when {

            infoEntity == null -> {
                binding.contentLayout.visibility = View.GONE
                binding.contentLayoutBg.visibility = View.GONE
            }

            // Same emptiness test as initData: no type, no text and no star means no overlay.
            infoEntity.commentType.isNullOrEmpty() && infoEntity.commentContent.isNullOrEmpty() && infoEntity.star == null -> {
                binding.contentLayout.visibility = View.GONE
                binding.contentLayoutBg.visibility = View.GONE
            }

            else -> {
                binding.contentLayout.visibility = visibility
                binding.contentLayoutBg.visibility = visibility

                //过滤用户未填写评价内容
                if (!infoEntity.commentContent.isNullOrEmpty() && infoEntity.commentContent?.contains(
                        COMMENT_CONTENT
                    ) == true && infoEntity.star == null
                ) {
                    // Only hides the rating; nothing in this method makes it visible again.
                    binding.commentRating.visibility = View.GONE
                }
            }
        }
    }

    override fun initData(data: BaseViewEntity?) {
        super.initData(data)

        // initUi runs after super.initData and before isShowVideoVolumeSwitch is read from the
        // entity, so its setHideVideo call sees the flag's previous value, which is true on first
        // load.
        initUi()

        val viewEntity = data as? ViewEntity

        binding.apply {
            val infoEntity = viewEntity?.infoEntity
            if (infoEntity == null) {
                contentLayout.visibility = View.GONE
                contentLayoutBg.visibility = View.GONE
            } else {
                when {
                    infoEntity.commentType.isNullOrEmpty() && infoEntity.commentContent.isNullOrEmpty() && infoEntity.star == null -> {
                        contentLayout.visibility = View.GONE
                        contentLayoutBg.visibility = View.GONE
                    }
                    else -> {
                        contentLayout.visibility = View.VISIBLE
                        contentLayoutBg.visibility = View.VISIBLE
                        tvCommentContent.text = infoEntity.commentContent
                        tvType.text = infoEntity.commentType
                        // A missing star shows as an empty bar, e.g. star null gives rating 0f.
                        commentRating.rating = infoEntity.star?.toFloat() ?: 0f

                        //过滤用户未填写评价内容
                        if (!infoEntity.commentContent.isNullOrEmpty() && infoEntity.commentContent?.contains(
                                COMMENT_CONTENT
                            ) == true && infoEntity.star == null
                        ) {
                            commentRating.visibility = View.GONE
                        }
                    }
                }
            }

            viewEntity?.let {
                isShowVideoVolumeSwitch = it.isShowVideoVolumeSwitch
                // Needed because initUi may already have made the switch visible under the old
                // flag value.
                if (!isShowVideoVolumeSwitch) {
                    binding.volumeSwitch.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Unlike hideVideo, this also drives the progress bar.
     */
    override fun setHideVideo(visibility: Int) {
        binding.videoProgressbar.visibility = visibility
        if (isShowVideoVolumeSwitch) {
            binding.volumeSwitch.visibility = visibility
        }
    }

    override fun videoCallBack(entity: VideoCallBackEntity?) {
        entity?.let {
            if (entity.showProgress) {

                var progress = 0

                // Percent of the duration that is playable, e.g. playableDuration 30 and duration
                // 120 give 30/120*100 = 25; duration must be non-null whenever showProgress is
                // set, since !! is applied.
                if (entity.playableDuration != null && entity.playableDuration != 0f) {
                    progress = ((entity.playableDuration
                        ?: 0f) / entity.duration!!.toFloat() * 100).toInt()
                }

                var bufferedProgress = 0

                // The buffered share is worked out the same way and shown as secondaryProgress;
                // toInt truncates, e.g. 45/120*100 = 37.5 becomes 37.
                if (entity.bufferDuration != null && entity.playableDuration != 0f) {
                    bufferedProgress =
                        ((entity.bufferDuration ?: 0f) / entity.duration!!.toFloat() * 100).toInt()
                }

                binding.apply {
                    videoProgressbar.progress = progress
                    videoProgressbar.secondaryProgress = bufferedProgress
                }
            }

            // The listener is set anew on every callback; each tap flips mute according to
            // volumeClose and swaps the icon to match.
            binding.volumeSwitch.setOnClickListener {
                val view = it as ImageView
                if (volumeClose) {
                    videoSetMute(false)
                    view.setImageResource(R.drawable.pf_product_comment_video_switch)
                } else {
                    videoSetMute(true)
                    view.setImageResource(R.drawable.pf_product_comment_video_switch_silent)
                }
            }

            // A non-null element pair triggers a playback report.
            if (entity.element != null) {
                element(entity)
            }
        }
    }

    /**
     * Nothing is reported when the page's entity is not a ViewEntity or has no infoEntity.
     */
    private fun element(entity: VideoCallBackEntity) {
        (baseViewEntity as? ViewEntity)?.let { data ->
            data.infoEntity?.let {
                val extendParams = mutableListOf<Pair<String, String>>()
                // Missing ids and text are sent as empty strings rather than left out.
                extendParams.add("sku_id" to (it.skuId ?: ""))
                extendParams.add("spu_id" to (it.spuId ?: ""))
                extendParams.add("evaluate_words" to (it.content ?: ""))
                // Times are truncated to whole numbers, e.g. 12.7 becomes "12"; a null component
                // leaves its key out.
                entity.element?.first?.let { time -> extendParams.add("video_time" to time.toInt().toString()) }
                entity.element?.second?.let { time -> extendParams.add("video_play_time" to time.toInt().toString()) }
                elementClick(
                    pageId = "300",
                    pageName = "商品详情页",
                    moduleId = "19",
                    module = "视频评价",
                    positionId = "02",
                    elementId = "3001902",
                    elementName = "视频详情页播放",
                    params = extendParams
                )
            }
        }
    }

    /**
     * The fixed keys are written first and the optional params after them, in list order.
     */
    fun elementClick(
        pageId: String = "",
        pageName: String = "",
        moduleId: String = "",
        module: String,
        positionId: String,
        elementId: String,
        elementName: String,
        params: List<Pair<String, String>>? = null
    ) {
        val sensorsBean = SensorsBean().apply {
            setValue("page_id", pageId)
            setValue("page_name", pageName)
            setValue("module", module)
            setValue("module_id", moduleId)
            setValue("position_id", positionId)
            setValue("element_id", elementId)
            setValue("element_name", elementName)
            // Null or empty params add nothing beyond the fixed keys.
            params?.let {
                if (it.isNotEmpty()) {
                    it.forEach { p ->
                        setValue(p.first, p.second)
                    }
                }
            }
        }
        val eventData = EventData<Any>()
        eventData.setData(sensorsBean.jsonObject)
        // Track proxy 0 is looked up on each call; when it is null the event is dropped without
        // error.
        HTStoreFacade.getInstance().getTrackProxy(0)?.report(
            "ElementClick",
            eventData
        )
    }
}
