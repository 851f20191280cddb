/*
 * Gives the service description row its layout and holds its data in an observable entity field.
 * onBindViewHolder is empty, so no binding here fills the layout from entity.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData

import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.ServiceDescriptionEntity
import com.heytap.store.sdk.R

class ServiceDescriptionViewHolder : ViewHolderProxy {
    val entity = MutableLiveData<ServiceDescriptionEntity>()
    override fun getLayoutId() = R.layout.pf_product_product_detail_service_description_item

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {

    }
}
