/*
 * Holds the loading page's bound text and skeleton flag. init stores the page data and copies its
 * text into the observable field. init does not touch showSkeleton.
 */
package com.heytap.store.base.core.vm

import android.content.Context
import androidx.databinding.ObservableField
import com.heytap.store.base.core.data.LoadingPageData
import com.heytap.store.platform.mvvm.BaseViewModel

/**
 * 加载页绑定的数据：提示文案、是否显示骨架屏。
 */
class LoadingPageVModel : BaseViewModel() {

    val loadingText = ObservableField<String>("")
    val showSkeleton = ObservableField<Boolean>(false)
    var data: LoadingPageData? = null
        private set

    fun init(context: Context, data: LoadingPageData) {
        this.data = data
        loadingText.set(data.loadingText)
    }
}
