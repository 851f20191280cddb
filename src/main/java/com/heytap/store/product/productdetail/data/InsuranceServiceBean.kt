/*
 * Holds one insurance service with its SKU options and LiveData for binding: setting desc rebuilds
 * showText from name, and setting serviceIntroductionUrl updates serviceIntroductionVisibility;
 * changing name alone does not refresh showText.
 */
package com.heytap.store.product.productdetail.data

import android.view.View
import androidx.lifecycle.MutableLiveData

data class InsuranceServiceBean(
        var name: String = "",
        var detail: MutableList<ServicesSkuBean> = mutableListOf(),
        var icon: String = ""
) {
    val showText = MutableLiveData<String>()
    var desc: String = ""
        set(value) {
            field = value
            // With name "Care" and desc "2 years" this yields "Care(2 years)", and an empty desc
            // yields just "Care".
            showText.value = StringBuilder().run {
                append(name)
                if (desc.isNotEmpty()) {
                    append("($desc)")
                }
                toString()
            }
        }
    val serviceIntroductionVisibility = MutableLiveData<Int>(View.INVISIBLE)
    var serviceIntroductionUrl: String = ""
        set(value) {
            field = value
            // An empty URL leaves the view INVISIBLE, so it still takes its layout space.
            serviceIntroductionVisibility.value = if (value.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
}
