/*
 * Shows the screen for a product that can no longer be displayed: a tip text, a back button and a
 * list of recommended products loaded for the given sku. create() packs the sku id and message
 * into the arguments, and onCreate reads them back. onViewCreated wires the views and then
 * requests recommendations. The list view reports each response to responseCallBack. That callback
 * shows the fragment content on the first response, and while no response has returned items it
 * swaps the list for a no-list layout inflated from a stub. onReload sends the same request again.
 */
package com.heytap.store.product.productdetail.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product.databinding.PfProductProductDetailEmptyListFragmentBinding
import com.heytap.store.product.productdetail.viewmodel.ProductEmptyViewModel
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.data.SingleRecommendEntity
import com.heytap.store.sdk.R

/**
 * Passed as the show-area field of the recommendation request built in loadData.
 */
const val SHOW_AREA_GOOD_DETAIL = "goodsDetail"

class ProductEmptyFragment : StoreBaseFragment<ProductEmptyViewModel, PfProductProductDetailEmptyListFragmentBinding>() {
    
    companion object {
        /**
         * The keys "empty_message" and "skuId" must match the ones onCreate reads, or the defaults
         * are used.
         */
        fun create(skuId: String, emptyMessage: String): ProductEmptyFragment {
            val bundle = Bundle()
            bundle.putString("empty_message", emptyMessage)
            bundle.putString("skuId", skuId)
            val fragment = ProductEmptyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    
    /**
     * Read only in responseCallBack; once true it is never reset, so a later empty response cannot
     * bring back the no-list view.
     */
    private var hasData: Boolean = false
    /**
     * Makes showFragmentContentView run once, on the first response only.
     */
    private var isInitView: Boolean = false
    
    override val needLoadingView: Boolean = true
    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_empty_list_fragment
    
    /**
     * Default tip text; onCreate replaces it only with a non-empty argument.
     */
    private var emptyString = "该商品已下架，逛逛其他商品吧~"
    /**
     * Resolved lazily on first use in loadData; it is null when the fragment has no context then,
     * and an empty section id is sent instead.
     */
    private val sectionId: String? by lazy {
        context?.getString(R.string.pf_product_trade_error_offloading_section_id)
    }
    private var skuId: String = ""
    
    override fun createViewModel(): ProductEmptyViewModel {
        return getActivityScopeViewModel(ProductEmptyViewModel::class.java)
    }
    
    /**
     * One listener serves both the back button and the go-main button from the inflated stub,
     * dispatching by view id.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.pf_product_empty_back -> {
                activity?.finish()
            }
            R.id.btn_go_main -> {
                HTAliasRouter.getInstance().navigation("appstore://www.store.example/app/store/index", view.context)
            }
        }
    }
    
    /**
     * Example: the first response has an empty list, so isInitView flips to true, the content is
     * shown, hasData stays false and the no-list view appears. A later non-empty response sets
     * hasData, but nothing here makes the list layout visible again.
     */
    private val responseCallBack = { _: Int, list: List<RecommendProductCardInfoBean>? ->
        if (!isInitView) {
            isInitView = true
            showFragmentContentView()
        }
        // stays true once any response has returned items
        hasData = hasData || !list.isNullOrEmpty()
        if (!hasData) {
            showNoListEmptyView()
        }
    }
    
    private fun initSystemUI() {
        activity?.let {
            // Picks white or black status bar text from the result of this check on the activity.
            if (r2.a_2.a(it)) {
                SystemUiHelper.setStatusBarTextWhite(it)
            } else {
                SystemUiHelper.setStatusBarTextBlack(it)
            }
        }
    }
    
    private fun initView() {
        binding?.run {
            pfProductEmptyBack.setOnClickListener(onClickListener)
            pfProductEmptyTipText.text = emptyString
            // Registered in initView, which runs before loadData, so the first response already
            // finds the callback.
            pfProductEmptyRecommendList.setResponseCallback(responseCallBack)
            pfProductEmptyRecommendList.run {
                setProductCardBgColor(ContextCompat.getColor(context, R.color.pf_product_product_detail_empty_list_card_bg_color))
            }
            pfProductEmptyRecommendList.setRecommendTitleVisible(false)
        }
    }
    
    private fun loadData() {
        // Only sectionId (empty when null), SHOW_AREA_GOOD_DETAIL and skuId vary; every other
        // positional field is a fixed constant.
        val recommendTabInfo = RecommendTabEntity(
                "",
                "",
                sectionId ?: "",
                SHOW_AREA_GOOD_DETAIL,
                0,
                false,
                skuId,
                null,
                "商详-下架相关推荐",
                "shangxiang_off",
                null,
                null,
                true
        )

        // The report data carries the same section id as the tab; nothing is sent if the binding
        // is already gone.
        SingleRecommendEntity(recommendTabInfo,

                RecommendReportData(
                        "交易页面-商品下架-为你推荐",
                        sectionId ?: ""
                )
        )?.let {
            binding?.pfProductEmptyRecommendList?.setData(it)
        }
    }
    
    /**
     * Retrying rebuilds and sends the identical request.
     */
    override fun onReload() {
        loadData()
    }
    
    private fun showNoListEmptyView() {
        binding?.run {
            // A ViewStub can be inflated only once, so repeated empty responses after the first
            // only hide the list again.
            if (!pfProductEmptyNoListLayout.isInflated) {
                // The go-main button exists only in the inflated layout, so its listener can only
                // be attached here.
                pfProductEmptyNoListLayout.viewStub?.inflate()?.findViewById<View>(R.id.btn_go_main)?.setOnClickListener(onClickListener)
            }
            pfProductEmptyListLayout.isVisible = false
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            getString("empty_message")?.let {
                if (it.isNotEmpty()) {
                    emptyString = it
                }
            }
        }
        // A missing sku id becomes an empty string and is still sent in the request.
        skuId = arguments?.getString("skuId") ?: ""
        // Needs the activity; when the fragment is not attached, activity?.let makes this a no-op.
        initSystemUI()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
    }
    
}
