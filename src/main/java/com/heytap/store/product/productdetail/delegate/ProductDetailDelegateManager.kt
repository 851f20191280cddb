/*
 * Coordinates the delegates that make up the product detail screen, passing lifecycle and data
 * events to each one and routing single UI actions to the delegate that owns them. attach must run
 * first: it gives every delegate the fragment, adapter, binding, view model and this manager, then
 * builds the order delegate with callbacks into this class. bindData then pushes one data bean to
 * every listed delegate and the order button data to the order delegate. The manager also serves
 * as the order delegate's params getter and refresh listener, forwarding those calls to the
 * refresh delegate.
 */
package com.heytap.store.product.productdetail.delegate

import android.content.Context
import android.view.KeyEvent
import com.heytap.store.platform.imagepicker.gallerypager.LastViewFactory
import com.heytap.store.platform.imagepicker.gallerypager.OnItemChangedListener
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailFragmentLayoutBinding
import com.heytap.store.product.productdetail.adapter.ProductDetailAdapter
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.data.bean.CommentImgBean
import com.heytap.store.product.productdetail.delegate.interfaces.IProductRefresh
import com.heytap.store.product.productdetail.fragment.ProductDetailFragment
import com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel
import com.heytap.store.product_support.data.OrderParamsData

class ProductDetailDelegateManager : IOrderParamsGetter, IProductRefresh {

    /**
     * The order of the adds in init sets the order in which attach, bindData, onResume,
     * onDestroyView and onDestroy reach each delegate; the order delegate is never added, so these
     * lifecycle loops skip it.
     */
    private val delegates: ArrayList<ProductDetailBaseDelegate> = ArrayList()

    private val commentDelegate: CommentDelegate = CommentDelegate()
    private val scrollDelegate: ProductDetailScrollDelegate = ProductDetailScrollDelegate()
    private val viewLargeImgDelegate: ProductDetailViewLargeImgDelegate = ProductDetailViewLargeImgDelegate()
    private val bottomLayoutDelegate: BottomLayoutDelegate = BottomLayoutDelegate()
    private val refreshDelegate: ProductDetailRefreshDelegate = ProductDetailRefreshDelegate()
    private val detailListDelegate: ProductDetailListDelegate = ProductDetailListDelegate()
    private val dialogDelegate: ProductDetailDialogDelegate = ProductDetailDialogDelegate()
    private val changeNewDelegate: ProductChangeNewDelegate = ProductChangeNewDelegate()
    private val galleryDelegate = ProductDetailGalleryDelegate()
    private val preWebDelegate = ProductDetailPreWebDelegate()

    /**
     * Stays null until attach runs, and every use goes through a safe call, so order clicks made
     * before attach do nothing.
     */
    private var orderDelegate: ProductOrderDelegate? = null

    /**
     * Set by attach and read when choosing between the address dialog and the address edit page.
     */
    var viewModel: ProductDetailMainViewModel? = null
    var context: Context? = null

    init {
        delegates.add(commentDelegate)
        delegates.add(scrollDelegate)
        delegates.add(viewLargeImgDelegate)
        delegates.add(bottomLayoutDelegate)
        delegates.add(refreshDelegate)
        delegates.add(detailListDelegate)
        delegates.add(dialogDelegate)
        delegates.add(changeNewDelegate)
        delegates.add(galleryDelegate)
        delegates.add(preWebDelegate)
    }

    /**
     * Each delegate receives this manager so it can call back into the other delegates; the order
     * delegate is built after the loop and is wired only through the properties below.
     */
    fun attach(fm: ProductDetailFragment, adapter: ProductDetailAdapter, binding: PfProductProductDetailFragmentLayoutBinding, viewModel: ProductDetailMainViewModel, context: Context) {
        this.viewModel = viewModel
        this.context = context
        for (delegate in delegates) {
            delegate.attach(fm, adapter, binding, viewModel, context, this)
        }
        this.orderDelegate = ProductOrderDelegate(context)
        // Hands over the view model's own delivery holder, so both objects read the same value.
        this.orderDelegate?.skuExceptedDelivery = viewModel.skuExceptedDelivery
        this.orderDelegate?.paramsGetter = this
        this.orderDelegate?.productRefreshListener = this
        // Method references let the order delegate open and close the dialogs without holding the
        // dialog delegate itself.
        this.orderDelegate?.selectDialogShowAction = this::showSelectDialog
        this.orderDelegate?.selectDialogDismissAction = this::dismissSelectDialog
        this.orderDelegate?.addBuyDialogShowAction = this::showAddBuyDialog
        // Leaving for the order page sets pageBehavior to true on the fragment's
        // pleaseStayViewModel.
        this.orderDelegate?.jumpToOrderPageAction = {
            fm.pleaseStayViewModel.pageBehavior = true
        }
    }

    fun bindData(data: ProductDetailDataBean) {
        for (delegate in delegates) {
            delegate.bindData(data)
        }
        // The order delegate takes only the button and order params parts of the bean, not the
        // whole bean.
        orderDelegate?.bindData(data.orderButton, data.orderParamsData)
    }

    fun onRequestPermissionsResult(requestCode: Int) {
        viewLargeImgDelegate.onRequestPermissionsResult(requestCode)
    }

    /**
     * The large image viewer is asked first and the comment delegate only if the viewer did not
     * consume the key; false lets the caller handle it.
     */
    fun handleKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (viewLargeImgDelegate.onKeyDown(keyCode, event)) {
            return true
        }
        if (commentDelegate.handleKeyDown(keyCode, event)) {
            return true
        }
        return false
    }

    fun scrollToProductParam() {
        // Always scrolls to tab index 3.
        scrollDelegate.scrollToTab(3)
    }

    fun scrollToTab(index: Int) {
        scrollDelegate.scrollToTab(index)
    }

    /**
     * Index 0 triggers the main button and any other value, negatives included, the sub button.
     */
    fun orderButtonClick(index: Int) {
        if (index == 0) {
            orderDelegate?.mainButtonClick()
        } else {
            orderDelegate?.subButtonClick()
        }
    }

    fun updateDialogSelectService(value: List<String>) {
        detailListDelegate.selectedService = value
    }

    fun updateDialogSelectPromo(value: String) {
        detailListDelegate.selectedPromo = value
    }

    fun groupBuyClick(id: String) {
        orderDelegate?.groupBuyButtonClick(id)
    }

    /**
     * Uses the same split as orderButtonClick, but for the buttons inside the dialog.
     */
    fun dialogButtonClick(index: Int) {
        if (index == 0) {
            orderDelegate?.dialogMainButtonClick()
        } else {
            orderDelegate?.dialogSubButtonClick()
        }
    }

    fun pauseGalleryVideo() {
        galleryDelegate.pauseVideo()
    }

    //刷新购物车数量
    override fun refreshCartCount() {
        refreshDelegate.refreshCartCount()
    }

    //刷新页面数据
    override fun refreshProductDetailData() {
        refreshDelegate.refreshProductDetailData()
    }

    /**
     * Called back by the order delegate and passed on so the refresh delegate receives the user's
     * order choices.
     */
    override fun updateUserSelectOrderParams(paramsData: OrderParamsData) {
        refreshDelegate.updateUserSelectOrderParams(paramsData)
    }

    fun refreshVip() {
        refreshDelegate.refreshVip()
    }

    fun onResume() {
        for (delegate in delegates) {
            delegate.onResume()
        }
    }

    fun onDestroyView() {
        for (delegate in delegates) {
            delegate.onDestroyView()
        }
    }

    fun onDestroy() {
        for (delegate in delegates) {
            delegate.onDestroy()
        }
    }

    /**
     * With no address form the address edit page opens instead of the dialog, and nothing happens
     * if context is null.
     */
    fun showDeliveryAddressDialog() {
        val addressForm = viewModel?.skuExceptedDelivery?.value?.addressForm
        if (addressForm == null) {
            // No address yet: open the address edit page instead
            val exceptedDelivery = viewModel?.skuExceptedDelivery?.value?.addressEditUrl ?: ""
            val context = this.context
            if (context != null) {
                // Adds the native flag with the right separator: "edit?id=5" becomes
                // "edit?id=5&native=1", while "edit" becomes "edit?native=1".
                if (exceptedDelivery.contains("?")) {
                    navigation("$exceptedDelivery&native=1", context)
                } else {
                    navigation("$exceptedDelivery?native=1", context)
                }
            }
        } else {
            dialogDelegate.showDeliveryAddressDialog()
        }
    }

    fun changeNew() {
        changeNewDelegate.changeNew()
    }

    fun showVipDialog() {
        dialogDelegate.showVipDialogFragment()
    }

    fun showServiceDialog() {
        dialogDelegate.showServiceDescriptionDialog()
    }

    fun showPreferentialDialog(index: Int) {
        dialogDelegate.showPreferentialDialogFragment(index)
    }

    fun showSelectDialog(buttonId: Int) {
        dialogDelegate.showSelectProductDialog(buttonId)
    }

    fun dismissSelectDialog() {
        dialogDelegate.dismissSelectProductDialog()
    }

    /**
     * Only stores the number on the list delegate; no refresh is triggered here.
     */
    fun upDateCartNum(cartNum: Int) {
        detailListDelegate.selectedNumber = cartNum
    }

    fun showAddBuyDialog(cartId: String) {
        dialogDelegate.showAddBuyDialog(cartId)
    }

    fun showComment(commentDetailPage: String, tagId: String) {
        // Passes context as it stands, so it is null when attach has not run.
        commentDelegate.showCommentFragment(context, commentDetailPage, tagId)
    }

    fun updateStatusBarTintByGallery() {
        galleryDelegate.updateStatusBarTint()
    }

    fun jumpToChangeNew(recycleLink: String,skuIndex : String?,evaluationId : Long?) {
        changeNewDelegate.jumpToChangeNew(recycleLink,skuIndex,evaluationId)
    }

    fun showCommentImage(commentImgBean: CommentImgBean) {
        viewLargeImgDelegate.commentImage(commentImgBean)
    }

    /**
     * factory and listener default to null, so callers may pass only the start index and the image
     * list.
     */
    fun showLargeImage(index: Int, imageList: List<String>,factory: LastViewFactory? = null,listener: OnItemChangedListener? = null) {
        viewLargeImgDelegate.showLargeImage(index, imageList,factory,listener)
    }
}
