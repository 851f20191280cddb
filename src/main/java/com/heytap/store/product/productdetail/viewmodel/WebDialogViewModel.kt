/*
 * Holds one LiveData for the title that a web dialog reports it received.
 */
package com.heytap.store.product.productdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.heytap.store.platform.mvvm.BaseViewModel

class WebDialogViewModel : BaseViewModel() {
    val receivedTitle = MutableLiveData<String>()
}
