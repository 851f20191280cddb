/*
 * Holds the bound texts and image of a state page, and forwards a retry click to whichever of the
 * fragment or context implements CallBack.
 */
package com.heytap.store.base.core.vm

import android.content.Context
import androidx.databinding.ObservableField
import com.heytap.store.base.core.callback.CallBack
import com.heytap.store.base.core.data.StatePageData
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelFragment

/**
 * 状态页绑定的数据：文案、副文案、图片，点击重试时让页面 reload。
 */
class StatePageVModel : BaseViewModel() {

    val text = ObservableField<String>("")
    val subText = ObservableField<String>("")
    val drawableResourceId = ObservableField<Int>(0)
    private var reloadTarget: CallBack? = null

    fun init(context: Context, fragment: ViewModelFragment<BaseViewModel>?, data: StatePageData?) {
        // The fragment wins when both implement CallBack. When neither does, retry clicks do
        // nothing.
        reloadTarget = (fragment as? CallBack) ?: (context as? CallBack)
        // The reload target is set even for null data; in that case the shown texts and image are
        // left unchanged.
        data ?: return
        // A zero resource id means no text and becomes "" instead of a resource lookup.
        text.set(if (data.textResourceId != 0) context.getString(data.textResourceId) else "")
        subText.set(if (data.subTextResourceId != 0) context.getString(data.subTextResourceId) else "")
        drawableResourceId.set(data.drawableResourceId)
    }

    /** 点击重试 */
    fun onRetryClick() {
        reloadTarget?.reload()
    }
}
