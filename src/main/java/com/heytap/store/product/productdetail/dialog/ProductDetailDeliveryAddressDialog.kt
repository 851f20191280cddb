/*
 * Dialog that lists the user's saved delivery addresses and writes the chosen one back to the
 * activity-scoped ProductDetailMainViewModel. afterInitView sets up the list adapter, the add/edit
 * entry, the close button and observers on DeliveryAddressViewModel's list and status. onStart
 * then calls onLoadRetry, which fetches the list with an encrypted key, so the list reloads each
 * time the dialog starts. Picking a row stores the address as JSON in addressForm, calls
 * getDelivery and dismisses. RxBus events close the dialog after an address is added, or reload it
 * after a delete. The subscription is released in onDestroyView.
 */
package com.heytap.store.product.productdetail.dialog

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.encryption.RSAHelper
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.pb.UserAddressDetails
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductDetailDeliveryAddressDialogLayoutBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.holder.DeliveryAddressViewHolder
import com.heytap.store.product.productdetail.base.StoreBaseNearDialogFragment
import com.heytap.store.product.businessbase.util.addTouchArea
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.product.productdetail.utils.status.Gloading
import com.heytap.store.product.productdetail.viewmodel.DeliveryAddressViewModel
import com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel
import com.heytap.store.sdk.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class ProductDetailDeliveryAddressDialog :
    StoreBaseNearDialogFragment<DeliveryAddressViewModel, PfProductDetailDeliveryAddressDialogLayoutBinding>() {

    /**
     * Shared with the product page, so addressForm and getDelivery act on the same state the page
     * uses.
     */
    private val productDetailMainViewModel by lazy {
        getActivityScopeViewModel(ProductDetailMainViewModel::class.java)
    }

    /**
     * Kept so onDestroyView can unregister this stream from RxBus; subscription is the handle
     * disposed there.
     */
    private var observable: Observable<RxBus.Event>? = null
    private var subscription: Disposable? = null


    override fun getWrappedView(): View {
        return binding.pfProductDetailDeliveryList
    }


    val adapter = CommonAdapter()

    @SuppressLint("CheckResult")
    override fun afterInitView() {
        binding.pfProductDetailDeliveryDialogEnter.setRectRadius(
            22 * Resources.getSystem().displayMetrics.density
        )
        //地址列表
        binding.pfProductDetailDeliveryList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ProductDetailDeliveryAddressDialog.adapter
        }

        // Read once, when the view is built. A later change to skuExceptedDelivery does not update
        // the entry link or the row holders created below.
        var addressEditUrl =
            productDetailMainViewModel.skuExceptedDelivery.value?.addressEditUrl ?: ""

        binding.pfProductDetailDeliveryDialogEnter.noFastClickListener {
            // native=1 is appended to every edit link opened from here.
            navigation("$addressEditUrl?native=1", requireActivity())
        }

        binding.ivClose.addTouchArea(SizeUtils.dp2px(19))

        binding.ivClose.noFastClickListener {
            dismiss()
        }

        //平板适配
        if (DisplayUtil.isPad()) {
            (binding.pfProductDetailDeliveryDialogEnter.layoutParams as ConstraintLayout.LayoutParams).width =
                SizeUtils.dp2px(280)
        }

        // Each emission replaces all rows; a null list keeps the previous rows.
        viewModel.list.observe(this) {
            if (it == null) {
                return@observe
            }
            adapter.setNewData(it.map {
                DeliveryAddressViewHolder(
                    it,
                    addressEditUrl
                ).apply {
                    // Choosing a row stores its JSON as addressForm before getDelivery runs, so
                    // the request sees the new address; then the dialog closes.
                    this.key = productDetailMainViewModel.key
                    this.clickAction = { item ->
                        productDetailMainViewModel.addressForm.value = item.getJson()
                        productDetailMainViewModel.getDelivery()
                        dismiss()
                    }
                }
            })
        }

        // Only the three Gloading states are mapped; any other status leaves the current view
        // unchanged.
        viewModel.status.observe(this) {
            when (it) {
                Gloading.STATUS_LOAD_SUCCESS -> {
                    showLoadSuccess()
                }

                Gloading.STATUS_EMPTY_DATA -> {
                    showEmpty()
                }

                Gloading.STATUS_LOAD_FAILED -> {
                    showLoadFailed()
                }
            }
        }

        initRxBus()
    }

    private fun initRxBus() {
        val mObservable: Observable<RxBus.Event> = RxBus.get().register(
            RxBus.Event::class.java
        )
        // Events are delivered on the main thread because the handlers dismiss the dialog and set
        // LiveData values.
        mObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<RxBus.Event> {
                override fun onSubscribe(d: Disposable) {
                    subscription = d
                }

                @SuppressLint("CheckResult")
                override fun onNext(t: RxBus.Event) {
                    // addAddress closes the dialog. deleteAddress carries a JSONObject whose id is
                    // compared with the current delivery address.
                    if (t.tag == "addAddress") {
                        //添加地址成功，返回
                        dismiss()
                    } else if (t.tag == "deleteAddress") {
                        val json = t.o
                        if (json is JSONObject) {
                            val id = json.optString("id")
                            // The list reloads on every delete. Delivery is recalculated only when
                            // the deleted id matches the address currently used for delivery, and
                            // then addressForm is cleared first.
                            onLoadRetry()
                            if (productDetailMainViewModel.skuExceptedDelivery.value?.addressForm?.addressId == id) {
                                productDetailMainViewModel.addressForm.value = ""
                                productDetailMainViewModel.getDelivery()
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
        observable = mObservable
    }

    /**
     * 加载失败
     */
    override fun onLoadRetry() {
        super.onLoadRetry()
        // Fetches the list with productDetailMainViewModel.key encrypted through RSAHelper
        // together with rskKey. The result reaches the list and status observers set up in
        // afterInitView.
        viewModel.getAddressList(
            RSAHelper.encryptByPublicKey(
                productDetailMainViewModel.key,
                productDetailMainViewModel.rskKey
            )
        )
    }

    /**
     * Reloads on every start, so coming back from the address edit page shows the current
     * addresses.
     */
    override fun onStart() {
        super.onStart()
        onLoadRetry()
    }


    override fun onDestroyView() {
        // Disposed before unregistering, so no further onNext runs against the destroyed view.
        subscription?.dispose()
        subscription = null
        observable?.let { RxBus.get().unregister(RxBus.Event::class.java, it) }
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_detail_delivery_address_dialog_layout
    }

    override fun createViewModel(): DeliveryAddressViewModel {
        // Activity-scoped, so the list and status LiveData outlive a single dialog instance.
        return getActivityScopeViewModel(DeliveryAddressViewModel::class.java)
    }

    /**
     * Builds the addressForm string. The numeric id is stored as text under addressId, in the same
     * string form the delete handler compares ids in.
     */
    private fun UserAddressDetails.getJson(): String {
        val jsonObject = JSONObject()
        jsonObject.put("province", this.province)
        jsonObject.put("city", this.city)
        jsonObject.put("district", this.district)
        jsonObject.put("town", this.town)
        jsonObject.put("provinceId", this.provinceId)
        jsonObject.put("cityId", this.cityId)
        jsonObject.put("districtId", this.districtId)
        jsonObject.put("townId", this.townId)
        jsonObject.put("addressId", this.id.toString())
        jsonObject.put("deliveryAddress", this.address)
        return jsonObject.toString()
    }

}
