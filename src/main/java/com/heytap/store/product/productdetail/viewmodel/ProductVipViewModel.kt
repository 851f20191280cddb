/*
 * Holds a member's promotion data; contentData republishes the rights list of each
 * MemberPromotionDetail set on memberPromotionDetail.
 */
package com.heytap.store.product.productdetail.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.product.businessbase.data.newdata.MemberPromotion
import com.heytap.store.product.businessbase.data.newdata.MemberPromotionDetail
import com.heytap.store.product.businessbase.data.newdata.PromotionDetail

class ProductVipViewModel : BaseViewModel() {

    val data = MutableLiveData<MemberPromotion>()
    val memberPromotionDetail = MutableLiveData<MemberPromotionDetail>()

    val contentData: MediatorLiveData<List<PromotionDetail>> = MediatorLiveData()
    init {
        // MediatorLiveData observes this source only while contentData itself has an active
        // observer.
        contentData.addSource(memberPromotionDetail) {
            contentData.value = it.rights
        }
    }
}
