/*
 * Shows a paged list of products with video playback. Pages are fetched through
 * ProductLiteListViewModel and drawn by ProductLiteListAdapter. onCreate reads the top sku and
 * list id from the arguments and ties a ProductLitePlayerManager to the lifecycle, and
 * onViewCreated asks for page 1. The first non-empty page builds the refresh layout and the
 * RecyclerView exactly once, and later pages come from load-more using the adapter's nextPage.
 * Load errors show a toast once content exists, and a full network error view before that.
 */
package com.heytap.store.product.productlite.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.vm.PleaseStayViewModel
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.databinding.PfProductProductLiteListFragmentLayoutBinding
import com.heytap.store.product.productdetail.utils.SystemTimeUtils
import com.heytap.store.product.productlite.adapter.ProductLiteListAdapter
import com.heytap.store.product.productlite.util.ProductLitePlayerManager
import com.heytap.store.product.productlite.viewmodel.ProductLiteListViewModel
import com.heytap.store.sdk.R
import com.heytap.store.util.ThemeUtil

class ProductLiteListFragment : StoreBaseFragment<ProductLiteListViewModel, PfProductProductLiteListFragmentLayoutBinding>() {

    /**
     * Stays null until initRecyclerView runs; load-more reads nextPage through it and falls back
     * to INVALID_POS while it is null.
     */
    private var adapter: ProductLiteListAdapter? = null
    /**
     * Becomes true once the content views are built. It stops initView from running twice and
     * decides whether errors and offline starts show a toast or the network error view.
     */
    private var isInitView = false

    /**
     * Created in onCreate; touching it earlier throws because it is lateinit.
     */
    private lateinit var videoManager: ProductLitePlayerManager

    /**
     * Stays empty when the argument is missing, and is passed unchanged to every getProductList
     * call.
     */
    private var topSku: String = ""
    private var listId: String = ""

    // 停留委托
    val pleaseStayViewModel by lazy {
        // Activity scope means the instance is shared with anything else in the same activity that
        // asks for it; it is created on first access.
        getActivityScopeViewModel(PleaseStayViewModel::class.java)
    }

    companion object {
        const val KEY_TOP_SKU = "top_sku"
        const val KEY_LIST_ID = "list_id"

        /**
         * Below 1, so the load-more check skips the request when there is no adapter.
         */
        const val INVALID_POS = -1

        const val DELAY_FRAME_UNIT = 16 // 延迟一帧

        /**
         * With the default empty bundle, topSku and listId stay empty.
         */
        fun newInstance(bundle: Bundle = Bundle()) = ProductLiteListFragment().apply {
            arguments = bundle
        }
    }

    init {
        // The loading state is a full-size image showing the skeleton drawable; it is used because
        // needLoadingView is true.
        addLoadingViewCreator(object : StateViewService {
            override fun createStateView(context: Context): View {
                return AppCompatImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setBackgroundResource(R.drawable.pf_product_product_lite_loading_skeleton)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_lite_list_fragment_layout
    }

    override val needLoadingView = true

    private fun initArguments() {
        arguments?.let {
            topSku = it.getString(KEY_TOP_SKU) ?: ""
            listId = it.getString(KEY_LIST_ID) ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
        videoManager = ProductLitePlayerManager(requireContext())
        // Registering as an observer lets the player manager follow this fragment's lifecycle
        // events.
        lifecycle.addObserver(videoManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        ThemeUtil.setForceDarkAllowed(false, container) //禁深色模式
        return view
    }

    override fun createViewModel(): ProductLiteListViewModel {
        val viewModel = getFragmentScopeViewModel(ProductLiteListViewModel::class.java)
        // Observers are attached when the ViewModel is created, with the fragment as lifecycle
        // owner.
        initObserver(viewModel)
        return viewModel
    }

    private fun initObserver(model: ProductLiteListViewModel) {
        // 停留埋点
        var pleaseStay = arguments?.getString(
            "PleaseStay",
            ""
        ) ?: ""
        // Stay tracking runs only when a non-empty "PleaseStay" argument exists; the link and
        // label are set before getData is called.
        if(pleaseStay.isNotEmpty()){
            pleaseStayViewModel.pleaseStay = pleaseStay

            var originalLink = arguments?.getString(
                "original_link",
                ""
            ) ?: ""
            pleaseStayViewModel.putLink = originalLink
            //微商详
            pleaseStayViewModel.addetail = "微商详"
            pleaseStayViewModel.getData()
        }
        // An empty result shows the empty view only for page 1, so an empty later page keeps the
        // rows already shown. A non-empty result builds the views if needed, then stores the
        // server time offset. For example, a nowTime 1000 ms ahead of the device clock gives
        // differenceTime = 1000.
        model.productList.observe(this) { productList ->
            if (productList.isNullOrEmpty()) {
                if (viewModel.currentPage == 1) { //数据为空并且是第一页的时候，需要设置emptyView
                    showEmptyView()
                }
            } else {//有数据需要初始化View
                initView()
                productList.getOrNull(0)?.apply {
                    nowTime?.also { startTime ->
                        SystemTimeUtils.differenceTime = startTime.toLong() - System.currentTimeMillis()
                    }
                }
                adapter?.setContent(
                    productList,
                    viewModel.isHaveMore,
                    viewModel.currentPage,
                    model.trackData
                )

            }
            // Runs for empty and non-empty pages alike and ends the footer; the third argument
            // marks that no more data remains when isHaveMore is false.
            if (viewModel.currentPage >= 1) {
                binding?.productLiteRefresh?.finishLoadMore(
                    DELAY_FRAME_UNIT,
                    true,
                    !viewModel.isHaveMore
                )
            }
        }
        // After content is shown, the error keeps the list and stops the load-more spinner; before
        // that, the whole page becomes the network error view.
        model.error.observe(this) {
            if (isInitView) {
                toast("网络异常，请稍后重试")
                binding?.productLiteRefresh?.finishLoadMore()
            } else {
                showNetWorkErrorView()
            }
        }
    }


    private fun initRecyclerView() {
        binding?.productLiteRv?.apply {
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = CrashCatchLinearLayoutManager(requireContext())
            adapter = ProductLiteListAdapter(videoManager).apply {
                this@ProductLiteListFragment.adapter = this
            }

            // Top padding equal to the status bar height keeps the first item below the status
            // bar.
            setPadding(
                0,
                DisplayUtil.getStatusBarHeight(requireContext().applicationContext),
                0,
                0
            )

            // The player manager receives the same scroll events as the exposure listener.
            addOnScrollListener(videoManager)
            addOnScrollListener(getExposureScrollListener())
        }
    }

    private fun initRefreshLayout() {
        binding?.productLiteRefresh?.apply {
            setEnableRefresh(false) //关闭下拉刷新
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setEnableOverScrollDrag(true)
            setEnableFooterFollowWhenNoMoreData(true)
            // Requests only pages numbered 1 or more; any smaller nextPage, including INVALID_POS,
            // does nothing.
            setOnLoadMoreListener {
                val nextPage = adapter?.nextPage ?: INVALID_POS
                if (nextPage >= 1) {
                    viewModel.getProductList(listId, topSku, nextPage)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoManager.onViewCreated()
        // Each view creation starts from page 1.
        loadData()
    }

    private fun initView() {
        if (isInitView) return
        showFragmentContentView()
        initRefreshLayout()
        initRecyclerView()
        isInitView = true
    }

    @SuppressLint("MissingPermission")
    private fun loadData() {
        // When offline after content is shown, no branch matches and the content already shown
        // stays.
        when {
            // When the network is available, page 1 is fetched whether or not content already
            // exists. When offline before any content, the error view is shown.
            NetworkUtils.isAvailable(requireContext()) -> {
                viewModel.getProductList(listId, topSku, 1)
            }
            !isInitView -> {
                showNetWorkErrorView()
            }
        }
    }

    /**
     * Both reload paths run the base handling first and then fetch page 1 again.
     */
    override fun reload() {
        super.reload()
        loadData()
    }

    override fun onReload() {
        super.onReload()
        loadData()
    }

    private fun getExposureScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {

            /**
             * Sum of vertical scroll since the last idle state. For example, scrolls of 30 and -10
             * give 20, which is handed to the exposure condition on idle and then reset to 0.
             */
            var deltaY = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureUtil.getInstance()
                        .setScrolledPercentsCondition(
                            ExposureScrolledPercentsCondition(
                                deltaY
                            )
                        )
                    ExposureUtil.getInstance().delayExposure(recyclerView)
                    deltaY = 0
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                deltaY += dy
            }
        }
    }

    /**
     * 页面不可见
     */
    override fun onPause() {
        super.onPause()
        // Flags page behaviour for stay tracking and clears the record of items already exposed.
        pleaseStayViewModel.pageBehavior = true
        ExposureUtil.getInstance().clearHasExposureSet()
    }

}
