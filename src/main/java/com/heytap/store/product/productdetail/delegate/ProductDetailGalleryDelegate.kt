/*
 * Runs the product detail gallery carousel. It loads gallery items into a RecyclerView adapter,
 * keeps a "current/total" index label in step with scrolling, and sets the status bar text colour
 * from the current slide and video playback. Scroll events pass through onScrollListener into
 * updateIndex and the overlay visibility logic. When scrolling settles on a mostly visible last
 * item, the page jumps to tab 2. Item clicks open a large-image viewer, whose page changes scroll
 * the carousel back through onItemChangeListener. Pendant data loaded by the view model fills a
 * lazily inflated stub through the LiveData fields below, bound to this object.
 */
package com.heytap.store.product.productdetail.delegate

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.imagepicker.gallerypager.LastViewFactory
import com.heytap.store.platform.imagepicker.gallerypager.OnItemChangedListener
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.videoplayer.VideoPlayerController
import com.heytap.store.product.BR
import com.heytap.store.product.common.utils.ProductVideoPlayerListener
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.product.productdetail.adapter.ProductGalleryAdapter
import com.heytap.store.product.productdetail.data.GalleryEntity
import com.heytap.store.product.productdetail.data.NavigationData
import com.heytap.store.product.productdetail.data.NavigationDetail
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.ScreenUtil
import com.heytap.store.sdk.R

class ProductDetailGalleryDelegate : ProductDetailBaseDelegate() {
    /**
     * Views are found lazily from binding.root, so binding must be set before any of them is first
     * touched.
     */
    private val rv by lazy { binding.root.findViewById<RecyclerView>(R.id.pf_product_product_detail_gallery_view) }
    private val indexView by lazy { binding.root.findViewById<TextView>(R.id.pf_product_product_detail_gallery_index) }
    private val adImgView by lazy { binding.root.findViewById<ImageView>(R.id.pf_product_product_detail_gallery_ad_img) }
    /**
     * Phones use this banner manager; the horizontal linear manager below replaces it on pads in
     * updatePadLayoutParams.
     */
    private val layoutManager by lazy { BannerLayoutManager(rv.context, rv) }
    private val padLayoutManager by lazy { LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false) }
    private val galleryAdapter by lazy { ProductGalleryAdapter() }
    /**
     * Held as vars wrapping manager calls; tab index 2 is the target both for swiping past the
     * viewer's end and for the last-item check.
     */
    private var scrollToTab: (index: Int) -> Unit = {
        manager.scrollToTab(it)
    }
    private var showLargeImage: (index: Int, imgUrls: List<String>, factory: LastViewFactory, itemChangeListener: OnItemChangedListener) -> Unit = { index, imgUrls, factory, itemChangeListener ->
        manager.showLargeImage(index, imgUrls, factory, itemChangeListener)
    }

    private var data: GalleryEntity? = null
    /**
     * Adapter position shown in the index label; updateStatusBarTint treats 0 as the video card.
     */
    private var currentIndex = 0
    /**
     * Recomputed in updateView; when true, carousel position 0 is a video, so carousel and viewer
     * indexes differ by one.
     */
    private var hasVideo = false
    private var isPlaying = false

    private var navigationData: NavigationData? = null
    /**
     * These LiveData fields reach the pendant layout because updateGalleryPendant binds this
     * delegate as its data variable; top and bottom map to details entries 0 and 1.
     */
    var pendantVis = MutableLiveData<Int>()
    var topPendantVis = MutableLiveData<Int>()
    var topPendantIcon = MutableLiveData<String>()
    var topPendantText = MutableLiveData<String>()
    private var topPendantClickUrl: String? = null

    var bottomPendantVis = MutableLiveData<Int>()
    var bottomPendantIcon = MutableLiveData<String>()
    var bottomPendantText = MutableLiveData<String>()
    private var bottomPendantClickUrl: String? = null
    val drawableSize: Int by lazy {
        SizeUtils.dp2px(20f)
    }

    private val onItemClickCallback: (index: Int) -> Unit = {
        ProductDetailDataReport.productPageClick("橱窗图-点击", "$it")
        showLargeImage(it)
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lastIndex = layoutManager.findLastCompletelyVisibleItemPosition()
            val size = galleryAdapter.itemCount
            // The final adapter item is left out of index tracking because it is the trigger for
            // jumping to tab 2. For example, with 5 items and lastIndex 4, the label is not
            // touched.
            if (lastIndex != size - 1 && lastIndex != currentIndex) {
                // While the list is moving, onlyIndexUpdate is true, so the label changes without
                // firing the switch report.
                updateIndex(layoutManager.findFirstVisibleItemPosition(), rv.scrollState != RecyclerView.SCROLL_STATE_IDLE)
                updateStatusBarTint()
            }
            if (hasVideo) {
                // dx > 0 means the list is moving toward later positions.
                updateVideoStatus(lastIndex, dx > 0)
            }
            // On pads the index is taken again from the linear manager, which overrides the
            // banner-based update above.
            if (!ScreenUtil.isPad()) return
            updateIndex(padLayoutManager.findFirstVisibleItemPosition(), rv.scrollState != RecyclerView.SCROLL_STATE_IDLE)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                handleLastItemScroll()
            }
        }
    }

    private val onItemChangeListener = object : OnItemChangedListener {
        override fun onItemChanged(position: Int, view: View?) {
            // Viewer pages are image-only indexes; scrollToPosition converts them to carousel
            // positions.
            scrollToPosition(position)
        }

        override fun onScrollToProductDetail() {
            scrollToTab(2)
        }
    }

    val pendantClick = View.OnClickListener {
        // The clicked view's id picks the pendant: top posts its link and reports index 0, bottom
        // does the same with index 1. A missing link posts an empty string.
        when (it.id) {
            R.id.pf_product_ll_gallery_pendant_top -> {
                viewModel.pendantClickEvent.postValue(topPendantClickUrl ?: "")
                pendantClickReport(0)
            }

            R.id.pf_product_gallery_ll_pendant_bottom -> {
                viewModel.pendantClickEvent.postValue(bottomPendantClickUrl ?: "")
                pendantClickReport(1)
            }
        }
    }

    /**
     * Percentage of the view's width on screen: 100 when the local visible rect spans the full
     * width, otherwise measured from its screen x to the screen's right edge. For example, width
     * 400 at x 800 on a 1080 screen gives (1080-800)*100/400 = 70. Returns 0 when the view is
     * hidden or starts past the screen.
     */
    private fun getVisibilityXPercents(view: View): Int {
        val rectRegion = Rect()
        val `in` = IntArray(2)
        view.getLocalVisibleRect(rectRegion)
        view.getLocationOnScreen(`in`)
        val width = view.width
        if (rectRegion.right > 0 && `in`[0] <= DeviceUtils.screenWidth && view.isShown) {
            return if (rectRegion.right == width) {
                100
            } else if (rectRegion.right > 0) {
                (DeviceUtils.screenWidth - `in`[0]) * 100 / width
            } else if (rectRegion.right in 1..(width - 1)) {
                rectRegion.right * 100 / width
            } else {
                100
            }
        }
        return 0
    }


    /**
     * Runs only once scrolling is idle, so a drag that merely touches the last item does not jump;
     * the item must be more than 85% visible.
     */
    private fun handleLastItemScroll() {
        val lastIndex = layoutManager.findLastVisibleItemPosition()
        val size = galleryAdapter.itemCount
        if (lastIndex != size - 1) return
        val lastItem = layoutManager.findViewByPosition(lastIndex) ?: return
        val percentage = getVisibilityXPercents(lastItem)
        if (percentage > 85) {
            scrollToTab(2)
            ProductDetailDataReport.productPageClick("橱窗图-更多")
        }
    }

    private fun initGalleryPendant() {
        viewModel.getGalleryPendant()
        // Observes with fm as the lifecycle owner; null values are ignored, and the latest data is
        // kept for the click and exposure reports.
        viewModel.galleryPendant.observe(fm) {
            it ?: return@observe
            navigationData = it
            updateGalleryPendant(it.details)
        }
    }

    private fun pendantClickReport(index: Int) {
        val elementParams = mutableListOf<Pair<String, String>>()
        // When navigationData or its entry is null, the params stay empty and the report is still
        // sent.
        navigationData?.details?.get(index)?.let {
            elementParams.add("adName" to (it.title ?: ""))
            elementParams.add("module_code" to (navigationData?.advertId?.toString() ?: ""))
            elementParams.add("page_url" to (it.link ?: ""))
            elementParams.add("sku_id" to viewModel.skuId)
        }

        // Fixed identifiers match the exposure report below, apart from the last label.
        ProductDetailDataReport.elementClick(
            "300",
            "商品详情页",
            "34",
            "",
            "01",
            "3003401",
            "商详橱窗挂件点击",
            elementParams
        )
    }

    private fun pendantExposureReport(view: View?, index: Int) {
        val elementParams = mutableListOf<Pair<String, String>>()
        navigationData?.details?.get(index)?.let {
            elementParams.add("adName" to (it.title ?: ""))
            elementParams.add("module_code" to (navigationData?.advertId?.toString() ?: ""))
            elementParams.add("page_url" to (it.link ?: ""))
            elementParams.add("sku_id" to viewModel.skuId)
        }

        // A null view returns here, so no exposure is reported without a view.
        ProductDetailDataReport.elementExposureImmediately(
            view ?: return,
            "300",
            "商品详情页",
            "34",
            "",
            "01",
            "3003401",
            "商详橱窗挂件曝光",
            elementParams
        )
    }

    /**
     * Maps a viewer image index to a carousel position. Negatives and lists of two or fewer items
     * are ignored. One is added when a video sits at 0, and the final position is refused. For
     * example, with video and 6 items, position 3 scrolls to 4, but position 4 maps to 5 = size-1
     * and stops.
     */
    private fun scrollToPosition(position: Int) {
        if (position < 0) return
        val size = galleryAdapter.itemCount
        if (size <=  2) return
        var index = position
        if (hasVideo) {
            index++
        }
        if (index == size - 1) return
        layoutManager.scrollToPositionWithOffset(index, 0)
        updateIndex(index, true)
    }

    /**
     * The index label and ad image are always shown or hidden together.
     */
    private fun setCommentViewVis(vis: Int) {
        indexView.visibility = vis
        adImgView.visibility = vis
    }

    private fun showLargeImage(index: Int) {
        // Only type 0 items go to the viewer; a null url becomes an empty string.
        val imgUrls = data?.itemData?.filter {
            it.type == 0
        }?.map {
            it.url ?: ""
        } ?: listOf()

        // Builds the full-size black page with white text that the viewer shows after the last
        // image.
        val footItemFactory = LastViewFactory {
            val footView = View.inflate(adImgView.context, R.layout.pf_product_product_detail_gallery_footer_item, null)
            footView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            footView.findViewById<TextView>(R.id.pf_product_last_text).setTextColor(Color.parseColor("#ffffff"))
            footView.setBackgroundColor(Color.parseColor("#000000"))
            footView
        }

        // The viewer list has no video, so a click on carousel position 2 with video opens viewer
        // index 1.
        val realIndex = if (hasVideo) index - 1 else index
        showLargeImage.invoke(realIndex, imgUrls, footItemFactory, onItemChangeListener)
    }

    private fun updateGalleryPendant(details: List<NavigationDetail?>?) {
        val stub = binding.pfProductProductDetailGalleryViewHolder.pfProductGalleryPendantStub
        // With no details, a stub that was never inflated is left alone; an inflated one is
        // hidden.
        if (details.isNullOrEmpty()) {
            if (!stub.isInflated) return
            pendantVis.value = View.GONE
        } else {
            // The listener is set before inflate so the new binding gets the lifecycle owner and
            // this delegate as data, letting the LiveData writes below reach the layout.
            stub.setOnInflateListener { _, inflated ->
                DataBindingUtil.bind<ViewDataBinding>(inflated)?.apply {
                    lifecycleOwner = fm
                }?.setVariable(BR.data, this)
            }
            if (!stub.isInflated) {
                stub.viewStub?.inflate()
            }

            pendantVis.value = View.VISIBLE

            // Entry 0 drives the top pendant and entry 1 the bottom. A missing entry hides its
            // pendant, and each present one reports an exposure every time pendants update.
            details.getOrNull(0)?.let {
                topPendantVis.value = View.VISIBLE
                topPendantIcon.value = it.getUrl()
                topPendantText.value = it.title
                topPendantClickUrl = it.link
                val view = stub.root.findViewById<View>(R.id.pf_product_gallery_pendant_top)
                pendantExposureReport(view, 0)
            } ?: kotlin.run {
                topPendantVis.value = View.GONE
            }

            details.getOrNull(1)?.let {
                bottomPendantVis.value = View.VISIBLE
                bottomPendantIcon.value = it.getUrl()
                bottomPendantText.value = it.title
                bottomPendantClickUrl = it.link
                val view = stub.root.findViewById<View>(R.id.pf_product_gallery_pendant_bottom)
                pendantExposureReport(view, 1)
            } ?: kotlin.run {
                bottomPendantVis.value = View.GONE
            }
            // Applies the values just set right away instead of on the next frame.
            stub.binding?.executePendingBindings()
        }
    }

    /**
     * Used for image slides, and for the video slide when it is not playing.
     */
    private fun updateImageCardStatusBarTint(activity: Activity) {
        // library check deciding whether the status bar text should be white
        if (r2.a_2.a(activity)) {
            SystemUiHelper.setStatusBarTextWhite(activity)
        } else {
            SystemUiHelper.setStatusBarTextBlack(activity)
        }
    }

    /**
     * Phones keep the banner manager. Pads switch to the linear manager, turn off nested
     * scrolling, hide the index label and fix the ad image and gallery at 480dp.
     */
    private fun updatePadLayoutParams(galleryView: View) {
        if (!ScreenUtil.isPad()) {
            rv.layoutManager = layoutManager
            return
        }
        rv.isNestedScrollingEnabled = false
        rv.layoutManager = padLayoutManager
        indexView.visibility = View.GONE
        adImgView.layoutParams.width = SizeUtils.dp2px(480f)
        adImgView.layoutParams.height = SizeUtils.dp2px(480f)
        galleryView.layoutParams.height = SizeUtils.dp2px(480f)
    }

    /**
     * Playing video forces white text, whatever the library check says.
     */
    private fun updateVideoCardStatusBarTint(activity: Activity) {
        if (isPlaying) {
            SystemUiHelper.setStatusBarTextWhite(activity)
        } else {
            updateImageCardStatusBarTint(activity)
        }
    }

    /**
     * During scrolls, overlays show when moving forward past position 0 and hide only while
     * position 0 is first visible and the video plays.
     */
    private fun updateVideoStatus(lastIndex: Int, useSuperStartPlay: Boolean) {
        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        val vis = if (useSuperStartPlay && lastIndex > 0) {
            View.VISIBLE
        } else if (firstIndex == 0 && isPlaying) {
            View.GONE
        } else {
            View.VISIBLE
        }
        setCommentViewVis(vis)
    }

    private fun updateView() {
        // New data pauses any video, returns to position 0 and resets the label without a switch
        // report.
        galleryAdapter.setVideoPlayStatus(VideoPlayerController.STATUS_PAUSE)
        galleryAdapter.setData(data?.itemData)
        layoutManager.scrollToPositionWithOffset(0, 0)
        updateIndex(0, true)
        if (data?.adImage == null) {
            adImgView.visibility = View.GONE
        } else {
            ImageLoader.load(data?.adImage ?: "", adImgView)
            adImgView.visibility = View.VISIBLE
        }
        hasVideo = false
        // Any type 1 item sets hasVideo; this runs after setData, so the flag matches the new
        // list.
        data?.itemData?.forEach {
            if (it.type == 1) hasVideo = true
        }
    }

    override fun bindData(data: ProductDetailDataBean) {
        this.data = data.galleryData
        updateView()
    }

    /**
     * Wires the adapter callbacks and scroll listener first. The pad check may then replace the
     * layout manager set here, and the pendant request starts last.
     */
    override fun init() {
        val galleryView = binding.pfProductProductDetailGalleryViewHolder.pfProductProductDetailGalleryView
        rv.layoutManager = layoutManager
        rv.adapter = galleryAdapter.apply {
            onItemClick = onItemClickCallback
            videoPlayListener = object : ProductVideoPlayerListener("橱窗视频") {
                override fun videoPlay(isPlaying: Boolean) {
                    this@ProductDetailGalleryDelegate.isPlaying = isPlaying
                    // Overlays hide while the video plays and return when it stops.
                    setCommentViewVis(if (isPlaying) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    })
                    updateStatusBarTint()
                }
            }
        }
        rv.addOnScrollListener(onScrollListener)
        updateStatusBarTint()
        updatePadLayoutParams(galleryView)
        initGalleryPendant()
    }

    /**
     * Skips an unchanged index unless forced. The label shows position+1 over the item count, so
     * index 2 of 5 reads "3/5". Only non-forced updates send the switch report.
     */
    @SuppressLint("SetTextI18n")
    fun updateIndex(index: Int, onlyIndexUpdate: Boolean = false) {
        if (index == currentIndex && !onlyIndexUpdate) {
            return
        }
        currentIndex = index
        indexView.text = "${index + 1}/${data?.itemData?.size ?: 0}"
        if (!onlyIndexUpdate) {
            ProductDetailDataReport.productPageClick("橱窗图-切换", "$index")
        }
    }

    /**
     * Does nothing when context is not an Activity.
     */
    fun updateStatusBarTint() {
        val activity = context as? Activity ?: return
        if (currentIndex == 0) {
            updateVideoCardStatusBarTint(activity)
        } else {
            updateImageCardStatusBarTint(activity)
        }
    }

    /**
     * Pauses through the adapter, the same call updateView uses when new data arrives.
     */
    fun pauseVideo() {
        galleryAdapter.setVideoPlayStatus(VideoPlayerController.STATUS_PAUSE)
    }
}
