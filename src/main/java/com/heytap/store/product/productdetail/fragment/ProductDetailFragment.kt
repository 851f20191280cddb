/*
 * Shows a product detail page whose state lives in a view model taken from the activity scope:
 * launch extras are copied into it, its LiveData is observed, and loaded product data is handed to
 * a delegate manager that drives the RecyclerView adapter. View setup, key handling and the RxBus
 * subscription run once, in the first onStart, guarded by isInit, and the bus is released in
 * onDestroy. Hardware back and the toolbar back button both check the retention view model first,
 * which may route to a retention page instead of closing. Bus events carry share results, liked
 * articles and chosen addresses back into the page.
 */
package com.heytap.store.product.productdetail.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.vm.PleaseStayViewModel
import com.heytap.store.content.bean.Articles
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.share.bean.ShareResultBean
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailFragmentLayoutBinding
import com.heytap.store.product.productdetail.adapter.ProductDetailAdapter
import com.heytap.store.product.productdetail.delegate.ProductDetailDelegateManager
import com.heytap.store.product.productdetail.delegate.ProductDetailShareDelegate
import com.heytap.store.product.productdetail.utils.NoFastClickListener
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel
import com.heytap.store.sdk.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class ProductDetailFragment : StoreBaseFragment<ProductDetailMainViewModel, PfProductProductDetailFragmentLayoutBinding>() {
    /**
     * Set true at the end of the first onStart. Later onStart calls return early, so the adapter,
     * key listener and bus subscription are never set up twice.
     */
    var isInit = false

    override fun createViewModel(): ProductDetailMainViewModel {
        return getActivityScopeViewModel(ProductDetailMainViewModel::class.java)
    }


    @get:JvmName("layoutIdValue")
    private val layoutId: Int by lazy { R.layout.pf_product_product_detail_fragment_layout }

    /**
     * This one instance is set on the RecyclerView, passed to delegateManager.attach, and updated
     * directly by "event_like" bus events.
     */
    private var productDetailAdapter = ProductDetailAdapter()
    private val delegateManager = ProductDetailDelegateManager()

    /**
     * 判断是否取消loading展示
     */
    override var needLoadingView: Boolean = false

    /**
     * Lazy, so the delegate is only built on the first share click, when viewModel is ready.
     */
    private val shareProxy by lazy { ProductDetailShareDelegate(this,viewModel) }

    /**
     * Both stay null until initRxBus runs. They are kept so destroyRxBus can dispose the
     * subscription and unregister the same observable.
     */
    private var subscription: Disposable? = null
    private var observable: Observable<RxBus.Event>? = null


    val pleaseStayViewModel by lazy {
        getActivityScopeViewModel(PleaseStayViewModel::class.java)
    }


    /**
     * Every missing bundle or key becomes "". The observers use the fragment as lifecycle owner.
     * Each product emission that carries productDetailData is rebound through the delegate
     * manager. When the PleaseStay extra is non-empty, that emission also fills the retention view
     * model and calls getData again.
     */
    private fun initViewModel(viewModel: ProductDetailMainViewModel, itent: Bundle?) {
        // 在当前fragment中初始化参数
        val skuId = itent?.getString("skuId", "") ?: ""
        var pleasStay = itent?.getString("PleaseStay", "") ?: ""   //挽留推荐
        viewModel.skuId = skuId
        val skSkuId = itent?.getString("secKillRoundId", "") ?: ""
        viewModel.secKillRoundId = skSkuId
        val cfSkuId = itent?.getString("cfId", "") ?: ""
        viewModel.crowdFundingId = cfSkuId
        val jfSkuId = itent?.getString("jfId", "") ?: ""
        viewModel.integralId = jfSkuId
        var referId = itent?.getString("referer", "") ?: ""
        viewModel.referId = referId
        viewModel.productEntity.observe(this, androidx.lifecycle.Observer {
            it?.let {
                it.productDetailData?.let {
                    delegateManager.bindData(it)
                    if (pleasStay.length > 0) {
                        // goodsSkuId is read through a safe call, so an absent form or id gives
                        // the string "null" here, not an empty string.
                        pleaseStayViewModel.skuId = it.goodsDetailForm?.goodsSkuId.toString()
                        pleaseStayViewModel.pleaseStay = pleasStay
                        pleaseStayViewModel.putLink = itent?.getString("original_link", "") ?: ""
                        pleaseStayViewModel.addetail = "商详"
                        pleaseStayViewModel.getData()
                    }
                }
            }
        })


        viewModel.searchHint.observe(this, androidx.lifecycle.Observer {
            binding?.pfProductProductToolbarView?.tvSearch?.text = it
        })

        // Any error emission switches to the network error view. Both reload hooks below then ask
        // the delegate manager to refresh the product data.
        viewModel.errorData.observe(this, androidx.lifecycle.Observer {
            showNetWorkErrorView()
        })

    }

    override fun reload() {
        delegateManager.refreshProductDetailData()
    }

    override fun onReload() {
        delegateManager.refreshProductDetailData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments are the intent extras set by create(), so the view model is filled before the
        // first onStart builds the views.
        initViewModel(viewModel, arguments)
    }

    override fun onDestroy() {
        super.onDestroy()
        delegateManager.onDestroy()
        // Bus cleanup sits in onDestroy, not onStop, because initRxBus runs only once per fragment
        // instance.
        destroyRxBus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegateManager.onDestroyView()
    }

    private fun destroyRxBus() {
        subscription?.dispose()
        observable?.let {
            RxBus.get().unregister(RxBus.Event::class.java, it)
        }
    }

    /**
     * Runs on every return to the foreground, so cart count, live info and VIP state are refreshed
     * after leaving the page, for example to the cart.
     */
    override fun onResume() {
        super.onResume()
        delegateManager.refreshCartCount()
        viewModel.getLive()
        delegateManager.refreshVip()
        delegateManager.onResume()
    }

    override fun onStop() {
        super.onStop()
        ExposureUtil.getInstance().clearHasExposureSet()
    }

    /**
     * Returns true only when the key is consumed. Back with a pending retention dialog routes to
     * the retention page. Volume down posts 10006 and volume up posts 10005 under VIDEO_TAG, then
     * returns false so the system still changes the volume. Any other back press goes to the
     * delegates first and otherwise finishes the activity.
     */
    private fun handleKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && pleaseStayViewModel.isShowDialog()) {
            HTAliasRouter.getInstance().navigation("shopapp://www.shop.example/app/store/pleasestay", requireActivity())
            return true
        }

        when (keyCode) {
            //视频菜单
            KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP -> {
                RxBus.get().post(RxBus.Event("VIDEO_TAG", if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) 10006 else 10005))
                return false
            }
            //物理返回
            KeyEvent.KEYCODE_BACK -> {
                if (delegateManager.handleKeyDown(keyCode, event)) {
                    return true
                }
                return nativeOnBackPressed()
            }
            else -> {
                return false
            }
        }
    }

    private fun handleShareResult(bean: ShareResultBean) {
        val activity = activity
        // Bus events are global, so only a fragment whose activity passes the product-activity
        // check reacts. A result of 0 counts as success. The report is sent for both outcomes, but
        // only success pushes the share result.
        if (activity != null && ActivityCollectionManager.getInstance().isProductActivity(activity, activity.hashCode())) {
            val success = bean.result == 0
            if (success) {
                viewModel.pushShareResult()
            }
            ProductDetailDataReport.shareResult(isSuccess = success)
        }
    }

    private fun initKeyEvent(contentView: View) {
        // The root view must be focusable and hold focus, or its OnKeyListener receives no key
        // events.
        contentView.isFocusable = true
        contentView.isFocusableInTouchMode = true
        contentView.requestFocus()
        contentView.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) {
                return@OnKeyListener false
            }
            return@OnKeyListener handleKeyDown(keyCode, event)
        })
    }


    private fun initRxBus() {
        // Delivery is moved to the main thread because the handlers update the adapter and
        // LiveData. onSubscribe keeps the Disposable for destroyRxBus.
        observable = RxBus.get().register(RxBus.Event::class.java)
        observable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<RxBus.Event> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                subscription = d
            }

            override fun onNext(t: RxBus.Event) {
                // Dispatch is by tag. For "event_like" the payload is cast to Articles without a
                // type check, so only Articles are expected under that tag.
                if (t.tag == "share" && t.o is ShareResultBean) {
                    handleShareResult(t.o as ShareResultBean)
                } else if (t.tag == "event_like") {
                    t.o?.let {
                        productDetailAdapter.setProductContent(it as Articles)
                    }
                } else if (t.tag == "addAddress") {
                    if (t.o is JSONObject) {
                        // The address is reshaped by getJson and stored, then the delivery info is
                        // requested again for it.
                        viewModel.addressForm.value=(t.o as JSONObject).getJson()
                        viewModel.getDelivery()
                    }
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Returns false even after finishing, so the back branch of handleKeyDown never reports the
     * key as consumed from here.
     */
    private fun nativeOnBackPressed(): Boolean {
        val activity: Activity = activity ?: return false
        if (!activity.isFinishing) {
            activity.finish()
        }
        return false
    }

    private fun initView() {
        binding?.run {
            click = onClickListener
            pfProductProductDetailView.itemAnimator = null
            pfProductProductDetailView.layoutManager = LinearLayoutManager(context)
            pfProductProductDetailView.adapter = productDetailAdapter
            // The delegate manager gets the fragment, adapter, binding, view model and context at
            // this point. Only after that can bindData and the refresh calls reach live views.
            delegateManager.attach(this@ProductDetailFragment, productDetailAdapter, this, viewModel, requireContext())
        }
    }

    /**
     * Public entry point; the request code is forwarded unchanged to the delegate manager.
     */
    fun onRequestPermissionsResult(requestCode: Int) {
        delegateManager.onRequestPermissionsResult(requestCode)
    }


    /**
     * NoFastClickListener filters rapid repeat clicks before onNoFastClick runs. The home button
     * falls back to "" when product data has not loaded yet.
     */
    private val onClickListener: View.OnClickListener = object : NoFastClickListener() {
        override fun onNoFastClick(v: View) {
            when (v.id) {
                R.id.pf_product_product_detail_home_button_stub -> {
                    val integralJHomePageUrl: String = viewModel.productEntity.value?.productDetailData?.integralJHomePageUrl
                            ?: ""
                    context?.let {
                        integralJHomePageUrl.navigation(it)
                    }
                }
                R.id.pf_product_service_layout -> {
                    activity?.let {
                        viewModel.startCustomService(it)
                    }
                    ProductDetailDataReport.productPageClick("客服")
                }
                R.id.pf_product_shopping_cart_layout -> {
                    activity?.let {
                        viewModel.startShoppingCard(it) {
                            // This callback marks that the user navigated within the page,
                            // recorded on the retention view model.
                            pleaseStayViewModel.pageBehavior = true
                        }
                    }
                    ProductDetailDataReport.productPageClick("购物车")
                }
                // Same retention check as the hardware back key, so both exits behave alike.
                R.id.pf_product_product_detail_back_button -> {
                    if (pleaseStayViewModel.isShowDialog()) {
                        HTAliasRouter.getInstance().navigation("shopapp://www.shop.example/app/store/pleasestay", requireActivity())
                    } else {
                        nativeOnBackPressed()
                    }
                }
                // Both share entries request the poster QR code before opening the panel. The
                // second argument is false here and true for the rebate layout.
                R.id.pf_product_product_detail_share -> {
                    viewModel.getPosterQrCode()
                    shareProxy.showSharePanel(v.context, false)
                }
                R.id.pf_product_product_detail_share_rebate_layout -> {
                    viewModel.getPosterQrCode()
                    shareProxy.showSharePanel(v.context, true)
                }
                else -> {

                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    companion object {
        /**
         * The intent's extras become the fragment arguments, which onCreate reads through
         * initViewModel.
         */
        fun create(intent: Intent): ProductDetailFragment {
            val productDetailFragment = ProductDetailFragment()
            productDetailFragment.arguments = intent.extras
            return productDetailFragment
        }
    }

    override fun onStart() {
        super.onStart()
        if (isInit) {
            return
        }

        initView()

        // If view is null, no key listener is installed, yet isInit is still set, so it is not
        // retried.
        view?.let {
            initKeyEvent(it)
        }
        initRxBus()
        isInit = true
    }

    /**
     * Builds a new object from a fixed set of keys. optString yields "" for absent keys, "id" is
     * renamed to "addressId", and "address" is encrypted through the view model as
     * "deliveryAddress". Example: {"id":"12","city":"X"} gives addressId "12", city "X", and ""
     * for the other plain fields.
     */
    fun JSONObject.getJson(): String {
        var json=JSONObject()
        json.put("province",this.optString("province"))
        json.put("city",this.optString("city"))
        json.put("district",this.optString("district"))
        json.put("town",this.optString("town"))
        json.put("provinceId",this.optString("provinceId"))
        json.put("cityId",this.optString("cityId"))
        json.put("districtId",this.optString("districtId"))
        json.put("townId",this.optString("townId"))
        json.put("addressId",this.optString("id"))
        var deliveryAddress=this.optString("address")
        json.put("deliveryAddress", viewModel.encrypt(deliveryAddress))
        return json.toString()

    }
}
