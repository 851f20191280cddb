/*
 * Keeps the product detail screen's toolbar share button and tab labels in step with each detail
 * bean, and connects view-model observers for the trade-in jump, the floating live button and the
 * sticky trade-in bar. bindData updates the share button, then the tabs, then applies pending
 * data-binding changes straight away. init attaches every observer to fm.viewLifecycleOwner, so it
 * must run once the fragment view exists. jumpToChangeNew and changeNew are mutable lambdas that
 * call manager by default and can be replaced. The remaining public methods start reloads and fill
 * an OrderParamsData from the activity-scoped SelectProductViewModel, this view model and the
 * adapter.
 */
package com.heytap.store.product.productdetail.delegate

import android.view.View
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product.productdetail.adapter.holder.LiveButtonViewHolder
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.data.bean.ChangeNewBean
import com.heytap.store.product.productdetail.utils.detailsDataViewHolderIsShow
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.subString
import com.heytap.store.product.productdetail.viewmodel.SelectProductViewModel
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.sdk.R

class ProductDetailRefreshDelegate : ProductDetailBaseDelegate() {
    //申请上传换新
    var jumpToChangeNew: (recycleLink: String, skuIndex: String, evaluationId: Long?) -> Unit =
        { recycleLink: String, skuIndex: String, evaluationId: Long? ->
            manager.jumpToChangeNew(recycleLink, skuIndex, evaluationId)
        }

    //点击底部悬浮换新栏时调用
    var changeNew: () -> Unit = {
        manager.changeNew()
    }

    /**
     * Created lazily and then reused, so hideButton acts on the same holder that showButton used
     * in earlier emissions.
     */
    private val liveButtonViewHolder by lazy { LiveButtonViewHolder() }

    /**
     * 分享or分享返数据
     */
    private fun bindShareButtonData(bean: ProductDetailDataBean) {
        // The whole share area is hidden in the SDK environment, for JF conversion products, or
        // unless shareSwitch is exactly true, so a null switch counts as off.
        if (AppConfig.getInstance().getSdkEnv() || viewModel.isJfConvertProduct() || bean.shareData?.shareSwitch != true) {
            binding.pfProductProductToolbarView.pfProductProductDetailShare.visibility = View.GONE
            binding.pfProductProductToolbarView.pfProductProductDetailShareRebateLayout.visibility =
                View.GONE
            return
        }
        // The check above ensures shareData is non-null here; the elvis only gives a stable local,
        // because bean.shareData is a property that is read twice.
        val shareData = bean.shareData ?: return
        //有奖品数据，进入分享点赚流程，没有进入分享流程
        if (shareData.rebateId != null) {
            binding.pfProductProductToolbarView.pfProductProductDetailShare.visibility = View.GONE
            binding.pfProductProductToolbarView.pfProductProductDetailShareRebateLayout.visibility =
                View.VISIBLE
            // A null or empty buttonText falls back to "分享赚"; otherwise subString with 10 shortens
            // the label.
            binding.pfProductProductToolbarView.pfProductProductDetailShareRebate.text =
                if (bean.shareData?.buttonText.isNullOrEmpty()) "分享赚" else subString(
                    bean.shareData?.buttonText,
                    10
                )
            // A JSON animation URL takes priority over the static icon; the animation loops
            // without end and the image view is hidden.
            if (!shareData.jsonUrl.isNullOrEmpty()) {
                binding.pfProductProductToolbarView.pfProductProductDetailShareRebateAnim.apply {
                    setFailureListener { _ ->
                    }
                    visibility = View.VISIBLE
                    setAnimationFromUrl(shareData.jsonUrl)
                    loop(true)
                    playAnimation()
                }
                binding.pfProductProductToolbarView.pfProductProductDetailShareRebateImg.visibility =
                    View.GONE
            } else {
                binding.pfProductProductToolbarView.pfProductProductDetailShareRebateAnim.visibility =
                    View.GONE
                binding.pfProductProductToolbarView.pfProductProductDetailShareRebateImg.visibility =
                    View.VISIBLE
                // With no icon URL, the bundled toolbar share drawable is shown instead.
                if (shareData.shareIconUrl.isNullOrEmpty()) {
                    binding.pfProductProductToolbarView.pfProductProductDetailShareRebateImg.setImageResource(R.drawable.pf_product_product_detail_toolbar_share_icon)
                } else {
                    ImageLoader.load(
                        shareData.shareIconUrl ?: "",
                        binding.pfProductProductToolbarView.pfProductProductDetailShareRebateImg
                    )
                }
            }
        } else {
            binding.pfProductProductToolbarView.pfProductProductDetailShare.visibility = View.VISIBLE
            binding.pfProductProductToolbarView.pfProductProductDetailShareRebateLayout.visibility =
                View.GONE
        }
    }

    /**
     * Tab index 3 reads "参数" when the detail-data holder is shown, otherwise "推荐" when
     * recommendations apply, and otherwise it is removed.
     */
    private fun bindTabData(bean: ProductDetailDataBean) {
        val tabLayout = binding.pfProductProductToolbarView.pfProductProductDetailProductTabLayout
        if (bean.productDetailListBean.detailsDataViewHolderIsShow()) {
            tabLayout.getTabAt(3)?.text = "参数"
        } else {
            if (viewModel.shouldShowRecommend()) {
                tabLayout.getTabAt(3)?.text = "推荐"
            } else {
                // This guard prevents removing an index that does not exist when the layout has
                // three or fewer tabs.
                if (tabLayout.tabCount > 3) {
                    tabLayout.removeTabAt(3)
                }
            }
        }
    }

    private fun bottomChangeNew(bean: ChangeNewBean?) {
        // Only sticky beans are bound; a null or non-sticky bean leaves the bar as it is.
        if (bean == null || !bean.sticky) return
        binding.includeChangeNew.setData(bean)
        // Closing tells the view model and also hides the layout locally.
        binding.includeChangeNew.productChangeClose.noFastClickListener {
            viewModel.closeTradeInCard()
            binding.includeChangeNew.productChangeNewLayout.visibility = View.GONE
        }
        binding.includeChangeNew.productChangeNewLayout.noFastClickListener {
            // changeNew runs only through the login callback, so the user must be logged in first.
            isLoginAsync(true) {
                changeNew.invoke()
            }
        }
    }


    /**
     * 更新详情数据刷新页面
     */
    override fun bindData(data: ProductDetailDataBean) {
        bindShareButtonData(data)
        bindTabData(data)
        // Applies data-binding changes now instead of at the next frame.
        binding.executePendingBindings()
    }

    override fun init() {
        // A pre-insert cart result is paired with the current trade-in recycle link; if either the
        // cart or the link is missing, no jump happens.
        viewModel.preInsertCart.observe(fm.viewLifecycleOwner) { cart ->
            cart ?: return@observe
            val url = viewModel.changeNewBean.value?.recycleLink ?: return@observe
            jumpToChangeNew(
                url,
                cart.skuIndex,
                cart.evaluationId
            )
        }

        viewModel.fabLiveIsGone.observe(fm.viewLifecycleOwner) { isGone ->
            val skuLive = viewModel.skuLive.value
            // The button is shown only when isGone is exactly false and a skuLive value exists; a
            // null isGone hides it.
            if (isGone == false && skuLive != null) {
                liveButtonViewHolder.showButton(skuLive, binding)

            } else {
                liveButtonViewHolder.hideButton()
            }
        }
        viewModel.changeNewBean.observe(fm.viewLifecycleOwner) {
            bottomChangeNew(it)
        }
    }

    //isVipRefresh 会员信息发生变化，重新刷新
    fun refreshVip() {
        if (viewModel.isVipRefresh) {
            refreshProductDetailData()
            // The flag is cleared after the request, so each VIP change triggers only one reload.
            viewModel.isVipRefresh = false
        }
    }

    //设置用户选择的参数
    fun updateUserSelectOrderParams(paramsData: OrderParamsData) {
        val sharedSkuViewModel: SelectProductViewModel =
            fm.getActivityScopeViewModel(SelectProductViewModel::class.java)
        // Falls back to "1" when number has no value; for example, a number of 3 becomes "3".
        paramsData.quantity = sharedSkuViewModel.number.value?.toString() ?: "1"
        paramsData.services = sharedSkuViewModel.getOrderInsurance()
        paramsData.suits = viewModel.getOrderSuits()
        paramsData.addBuyPackages = adapter.getAddBuyGoods()
        paramsData.crowdFundingType = sharedSkuViewModel.supportType.value
    }

    fun refreshCartCount() {
        viewModel.getShopCartCount()
    }

    fun refreshProductDetailData() {
        viewModel.requestDetailData()
    }
}
